<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,renranix.com.*,sims.hibernate.*" %>
<%@ include file="check.jspf" %>
<%
request.setCharacterEncoding("UTF-8");
String message = "";
if (request.getParameter("save") != null) {
    sess.saveSettings(request);
    message = "Settings saved";
}
MetadataManager mdm = sess.getMetadataManager();
User user = sess.getUser();
String[] levelNames = {"person", "sample", "aliquot"};
String[] levelTitles = {VocabulName.getTopPlural(), VocabulName.getMiddlePlural(), VocabulName.getBottomPlural()};
List[] levelFields = {mdm.createOrderMetaData(mdm.getPersonMetaData()),
    mdm.createOrderMetaData(mdm.getSampleMetaData()), mdm.createOrderMetaData(mdm.getAliquotMetaData())};
%>
<html>
<head><title>Settings</title></head>
<body>
<p><a href="index.jsp">Menu</a></p>
<h2>Settings</h2>
<p style="color:green"><%= message %></p>
<form method="post" action="settings.jsp">
<p>Column of each field in the lists and the export; 0 or empty hides the field.
The new layout holds until you log out.</p>
<table><tr>
<% for (int i = 0; i < 3; i++) { %>
<td valign="top">
<b><%= levelTitles[i] %></b>
<table border="1" cellspacing="0">
<tr><th>Field</th><th>Column</th></tr>
<%
    Iterator iter = levelFields[i].iterator();
    while (iter.hasNext()) {
        TempMetaData meta = (TempMetaData) iter.next();
%>
<tr><td><%= MyUtil.getHTMLString(meta.getLongName()) %></td>
<td><input type="text" size="3" name="<%= levelNames[i] + " " + meta.getVisibleName() + " colNumb" %>" value="<%= meta.getViewColumnNumber() %>"></td></tr>
<%  } %>
</table>
</td>
<% } %>
</tr></table>
<p>Most records a list shows <input type="text" size="6" name="viewLimit" value="<%= user.getViewLimit() %>"><br>
<input type="checkbox" name="showFullId" value="1"<%= user.isShowFullId() ? " checked" : "" %>> Show full ids</p>
<p>The view limit and show-full-id are kept for your next logins.</p>
<input type="submit" name="save" value="Save">
</form>
</body>
</html>
