<%@ page contentType="text/html; charset=UTF-8" import="java.io.File,java.util.Iterator,java.util.List,renranix.com.*,renranix.pri.WebappConfig,sims.hibernate.*" %>
<%@ include file="check.jspf" %>
<%
// Batch import of a tab-separated file for one level: the form and template, the analysis with
// its error report, and the save of the analysed records kept in the HTTP session.
String[] levelNames = {VocabulName.getTopSingular(), VocabulName.getMiddleSingular(), VocabulName.getBottomSingular()};
boolean ftp = WebappConfig.isFtp() && sess.getUser().isFtpAllowed();
BatchAnalyser analyser = (BatchAnalyser) session.getAttribute("importAnalyser");
Integer analysedLevel = (Integer) session.getAttribute("importLevel");

if (request.getParameter("report") != null && analyser != null) {
    out.clearBuffer();
    response.setContentType("text/plain; charset=UTF-8");
    out.print(analyser.getHeaderString() + "\n");
    analyser.startExportIterator();
    while (analyser.hasNextExportElement()) {
        out.print(analyser.nextExportElement() + "\n");
    }
    return;
}

int level = Math.min(2, Math.max(0, Util.getInt(request.getParameter("level"))));
String message = null;
String contentType = request.getContentType();
if (contentType != null && contentType.startsWith("multipart/")) {
    RequestParser parser = new RequestParser(request);
    level = Math.min(2, Math.max(0, Util.getInt(parser.getParameter("level"))));
    File paramFile = new File(WebappConfig.getWorkDirectory(), "param_" + session.getId() + ".txt");
    sess.setParameterTempFile(parser.saveFile("paramFile", paramFile) ? paramFile : null);
    File zipFile = new File(WebappConfig.getWorkDirectory(), "zip_" + session.getId() + ".zip");
    sess.setZipTempFile(parser.saveFile("zipFile", zipFile) ? zipFile : null);
    analyser = sess.analyseImport(level, "1".equals(parser.getParameter("importIds")) ? 1 : 0, parser.getParameter("type"),
            ftp ? parser.getParameter("ftpName") : null, ftp ? parser.getParameter("ftpDirec") : null);
    analysedLevel = new Integer(level);
    session.setAttribute("importAnalyser", analyser);
    session.setAttribute("importLevel", analysedLevel);
} else if (request.getParameter("save") != null && analyser != null && !analyser.isError() && !analyser.isZipError()) {
    level = analysedLevel.intValue();
    message = sess.saveImport(analyser, level);
    if (message == null) {
        message = "The records are saved.";
        session.removeAttribute("importAnalyser");
        session.removeAttribute("importLevel");
        analyser = null;
    }
}

List params;
String full;
String minimal;
MetadataManager mdm = sess.getMetadataManager();
if (level == 0) {
    params = sess.getAllObjects(TopMetaData.class);
    full = mdm.getTopParameterHeader(params, false);
    minimal = mdm.getTopParameterHeader(params, true);
} else if (level == 1) {
    params = sess.getAllObjects(MiddleMetaData.class);
    full = mdm.getMiddleParameterHeader(params, false);
    minimal = mdm.getMiddleParameterHeader(params, true);
} else {
    params = sess.getAllObjects(BottomMetaData.class);
    full = mdm.getBottomParameterHeader(params, false);
    minimal = mdm.getBottomParameterHeader(params, true);
}
%>
<html>
<head><title>Batch import</title>
<style>#kluda { background: #f99; } #bridin { background: #ff9; }</style>
</head>
<body>
<h2>Batch import</h2>
<p><a href="index.jsp">Menu</a></p>
<% if (message != null) { %><p><b><%= Util.getHTMLString(message) %></b></p><% } %>
<table><tr><td valign="top">
<form method="post" action="import.jsp" enctype="multipart/form-data">
  Level <select name="level">
<% for (int i = 0; i < 3; i++) { %>
    <option value="<%= i %>"<%= i == level ? " selected" : "" %>><%= levelNames[i] %></option>
<% } %>
  </select><br>
  Parameter file (tab-separated text) <input type="file" name="paramFile"><br>
  Zip of data files (optional) <input type="file" name="zipFile"><br>
  <input type="checkbox" name="importIds" value="1" checked> The ID columns of the file name the records<br>
  Data file type <select name="type"><option value="0">(none)</option></select><br>
<% if (ftp) { %>
  Or from the FTP folder: zip <input type="text" name="ftpName"> or folder <input type="text" name="ftpDirec"><br>
<% } %>
  <input type="submit" value="Analyse">
</form>
</td><td valign="top">
Template of the <%= levelNames[level] %> file
(<a href="import.jsp?level=0"><%= levelNames[0] %></a>, <a href="import.jsp?level=1"><%= levelNames[1] %></a>,
<a href="import.jsp?level=2"><%= levelNames[2] %></a>):<br>
full <pre><%= Util.getHTMLString(full) %></pre>
minimal <pre><%= Util.getHTMLString(minimal) %></pre>
</td></tr></table>
<% if (analyser != null) { %>
<h3>Analysis of the <%= levelNames[analysedLevel.intValue()] %> file</h3>
<p><%= analyser.isError() ? "The file has errors; point at a red cell to read its message." : analyser.isZipError() ? "" : "No errors found." %>
<%= analyser.isHeaderError() ? "The header line has errors." : "" %>
<%= analyser.isZipError() ? "Data files are named but no zip or FTP folder is given." : "" %>
<a href="import.jsp?report=1">Error report as text</a></p>
<table border="1">
<tr><%= analyser.getHeaderHTML() %></tr>
<% Iterator rows = analyser.iterator();
   while (rows.hasNext()) { %>
<tr><%= rows.next() %></tr>
<% } %>
</table>
<% if (!analyser.isError() && !analyser.isZipError()) { %>
<form method="post" action="import.jsp">
  <input type="hidden" name="save" value="1">
  <input type="submit" value="Save the records">
</form>
<% } %>
<% } %>
</body>
</html>
