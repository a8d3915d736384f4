<%@ page contentType="text/html; charset=UTF-8" import="renranix.com.*,sims.hibernate.*" %>
<%@ include file="check.jspf" %>
<%
int level = Util.getInt(request.getParameter("level"));
String id = request.getParameter("id");
String message = "";
if ("POST".equals(request.getMethod())) {
    String refused = sess.saveDataFiles(level, id, new RequestParser(request));
    message = refused == null ? "Saved" : refused;
}
Persistent record = (Persistent) sess.getObjectById(level == 0 ? Top.class : (level == 1 ? Middle.class : Bottom.class), id);
Top top = UserHttpSess.getTopOf(record);
int rights = sess.getGrantedRights(top);
String dataFiles = record instanceof Top ? ((Top) record).getDataFiles()
        : (record instanceof Middle ? ((Middle) record).getDataFiles() : ((Bottom) record).getDataFiles());
FileString fileString = new FileString(level, dataFiles, record.getId());
fileString.setTypeBook(null);
String prefix = level == 0 ? "top_data" : (level == 1 ? "middle_data" : "bottom_data");
String levelName = level == 0 ? VocabulName.getTopSingular() : (level == 1 ? VocabulName.getMiddleSingular() : VocabulName.getBottomSingular());
%>
<html>
<head><title>Data files</title>
<script type="text/javascript" src="datafiles.js"></script>
</head>
<body>
<p><a href="index.jsp">Menu</a> | <a href="list.jsp?level=<%= level %>">Back to the list</a></p>
<h3>Data files of <%= levelName %> <%= MyUtil.getHTMLString(record.getVisibleName()) %></h3>
<p style="color:red"><%= message %></p>
<% if (rights < 1000) { %>
<p>You may not see this <%= levelName %>.</p>
<% } else { %>
<form method="post" enctype="multipart/form-data" action="files.jsp?level=<%= level %>&amp;id=<%= record.getId() %>">
<%= fileString.getHTML(top.getId()) %>
<input type="hidden" name="t<%= prefix %>" value="0">
<% if (rights >= 3000) { %>
<br>Add a file: <input type="file" name="dataFile" onchange="document.getElementById('v<%= prefix %>').value = this.value; document.getElementById('<%= prefix %>').value = this.value.replace(/^.*[\\\/]/, '');">
<br><input type="submit" name="save" value="Save">
<% } else { %>
<p>You may not change the data files of this <%= levelName %>.</p>
<% } %>
</form>
<% } %>
</body>
</html>
