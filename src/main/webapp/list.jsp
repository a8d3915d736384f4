<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,renranix.com.*,sims.hibernate.*" %>
<%@ include file="check.jspf" %>
<%!
// Checkboxes of a vocabulary's items for a filter field, ticked as in the map of setFilter.
private String boxes(UserHttpSess sess, String field, Class cls, HashMap params) {
    StringBuffer sb = new StringBuffer();
    Iterator iter = sess.getAllObjects(cls).iterator();
    while (iter.hasNext()) {
        Persistent item = (Persistent) iter.next();
        sb.append("<label><input type=\"checkbox\" name=\"").append(field).append("\" value=\"").append(item.getId()).append('"');
        if (params.containsKey(field + item.getId())) {
            sb.append(" checked");
        }
        sb.append('>').append(MyUtil.getHTMLString(item.getVisibleName())).append("</label> ");
    }
    return sb.toString();
}

// Named by the level's metadata when it shows the field, else by the vocabulary's table name.
private String vocabulary(UserHttpSess sess, String field, HashMap params) throws Exception {
    int level = field.charAt(1) - '1';
    String key = field.substring(2);
    int n = Integer.parseInt(field.substring(4));
    MetadataManager mm = sess.getMetadataManager();
    String name = mm.hasField(level, key) ? mm.getLongName(level, key) : VocabulName.getTableName(n);
    return MyUtil.getHTMLString(name) + ": " + boxes(sess, field, VocabulName.getVocabularyClass(n), params) + "<br>";
}

// Options of users or groups for an owner field, chosen as in the map of setFilter.
private String options(UserHttpSess sess, String field, Class cls, HashMap params) {
    StringBuffer sb = new StringBuffer("<select name=\"").append(field).append("\"><option value=\"\">any</option>");
    Iterator iter = sess.getAllObjects(cls).iterator();
    while (iter.hasNext()) {
        Persistent item = (Persistent) iter.next();
        String name = item instanceof User ? ((User) item).getLoginName() : item.getVisibleName();
        sb.append("<option value=\"").append(item.getId()).append('"');
        if (item.getId().toString().equals(params.get(field))) {
            sb.append(" selected");
        }
        sb.append('>').append(MyUtil.getHTMLString(name)).append("</option>");
    }
    return sb.append("</select>").toString();
}

private String year(HashMap params, String field) {
    Date date = (Date) params.get(field);
    if (date == null) {
        return "";
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    return String.valueOf(cal.get(Calendar.YEAR));
}

private String text(HashMap params, String field) {
    return MyUtil.getHTMLString((String) params.get(field));
}
%>
<%
request.setCharacterEncoding("UTF-8");
int level = Util.getInt(request.getParameter("level"));
if (request.getParameter("person") != null) {
    sess.getViewSampleManager().setPersonId(Util.getLong(request.getParameter("person")));
}
if (request.getParameter("sample") != null) {
    sess.getViewAliquotManager().setSampleId(Util.getLong(request.getParameter("sample")));
}
FilterObject filter = null;
HashMap params = new HashMap();
if (request.getParameter("search") != null || request.getParameter("filtered") != null) {
    filter = new FilterObject();
    params = filter.setFilter(request);
}
if (request.getParameter("choose") != null) {
    sess.setBatch(level, request.getParameterValues("batch"));
}
List records = sess.getViewList(level, filter, params);
MetadataManager mm = sess.getMetadataManager();
String[] keys = level == 0 ? mm.getPersonKeyArray() : (level == 1 ? mm.getSampleKeyArray() : mm.getAliquotKeyArray());
boolean batchHere = level == 0 ? sess.isTopBatch() : (level == 1 ? sess.isMiddleBatch() : sess.isBottomBatch());
String plural = level == 0 ? VocabulName.getTopPlural() : (level == 1 ? VocabulName.getMiddlePlural() : VocabulName.getBottomPlural());
String opened = "";
if (filter == null && level == 1 && sess.getViewSampleManager().getPersonId() != null) {
    Top person = (Top) sess.getObjectById(Top.class, sess.getViewSampleManager().getPersonId().toString());
    opened = " of " + VocabulName.getTopSingular() + " " + MyUtil.getHTMLString(person.getVisibleName())
            + " (<a href=\"list.jsp?level=1&amp;person=\">all</a>)";
}
if (filter == null && level == 2 && sess.getViewAliquotManager().getSampleId() != null) {
    Middle sample = (Middle) sess.getObjectById(Middle.class, sess.getViewAliquotManager().getSampleId().toString());
    opened = " of " + VocabulName.getMiddleSingular() + " " + MyUtil.getHTMLString(sample.getVisibleName())
            + " (<a href=\"list.jsp?level=2&amp;sample=\">all</a>)";
}
%>
<html>
<head><title><%= plural %></title>
<script type="text/javascript" src="datafiles.js"></script>
</head>
<body>
<p><a href="index.jsp">Menu</a> |
  <a href="list.jsp?level=0"><%= VocabulName.getTopPlural() %></a> |
  <a href="list.jsp?level=1"><%= VocabulName.getMiddlePlural() %></a> |
  <a href="list.jsp?level=2"><%= VocabulName.getBottomPlural() %></a></p>
<form method="post" action="list.jsp?level=<%= level %>">
<fieldset><legend>Search</legend>
<%= VocabulName.getTopSingular() %> name <input type="text" name="persstring" value="<%= text(params, "persstring") %>">
<%= VocabulName.getMiddleSingular() %> name <input type="text" name="samstring" value="<%= text(params, "samstring") %>">
<%= VocabulName.getBottomSingular() %> name <input type="text" name="aliqstring" value="<%= text(params, "aliqstring") %>"><br>
Owner <%= options(sess, "ow_user", User.class, params) %>
Owner group <%= options(sess, "ow_group", UserGroup.class, params) %>
<%= mm.getPersonLongName("dt01") %> from year <input type="text" size="4" name="l1dt01a" value="<%= year(params, "l1dt01a") %>">
to year <input type="text" size="4" name="l1dt01b" value="<%= year(params, "l1dt01b") %>"><br>
<b><%= VocabulName.getTopPlural() %></b><br>
<%= vocabulary(sess, "l1vt05", params) %><%= vocabulary(sess, "l1vt15", params) %>
<%= vocabulary(sess, "l1vt06", params) %><%= vocabulary(sess, "l1vt08", params) %>
<b><%= VocabulName.getMiddlePlural() %></b><br>
<%= VocabulName.getIdentificyName(1) %>: <%= boxes(sess, "samtype", IVT01.class, params) %><br>
<%= vocabulary(sess, "l2vt12", params) %><%= vocabulary(sess, "l2vt13", params) %>
<%= vocabulary(sess, "l2vt14", params) %><%= vocabulary(sess, "l2vt11", params) %>
<b><%= VocabulName.getBottomPlural() %></b><br>
<%= vocabulary(sess, "l3vt03", params) %><%= vocabulary(sess, "l3vt07", params) %>
<%= vocabulary(sess, "l3vt02", params) %><%= vocabulary(sess, "l3vt13", params) %>
<%= vocabulary(sess, "l3vt14", params) %><%= vocabulary(sess, "l3vt11", params) %>
<label><input type="checkbox" name="relevpers" value="true"<%= params.containsKey("relevpers") ? " checked" : "" %>>
  the <%= VocabulName.getMiddlePlural() %> search narrows the <%= VocabulName.getTopPlural() %></label><br>
<label><input type="checkbox" name="relevsampl" value="true"<%= params.containsKey("relevsampl") ? " checked" : "" %>>
  the <%= VocabulName.getBottomPlural() %> search narrows the <%= VocabulName.getMiddlePlural() %></label><br>
<input type="submit" name="search" value="Search">
</fieldset>
<% if (filter != null) { %><input type="hidden" name="filtered" value="1"><% } %>
<h3><%= plural %><%= opened %>: <%= records.size() %></h3>
<table border="1" cellspacing="0">
<tr><th>Batch</th>
<% for (int i = 0; i < keys.length; i++) { %><th><%= MyUtil.getHTMLString(mm.getLongName(level, keys[i])) %></th><% } %>
<th>&nbsp;</th></tr>
<%
Iterator iter = records.iterator();
while (iter.hasNext()) {
    Persistent record = (Persistent) iter.next();
    String[] values = sess.getRowValues(level, record);
    boolean chosen = batchHere && sess.getBatchArray().contains(record.getId().toString());
%>
<tr><td><input type="checkbox" name="batch" value="<%= record.getId() %>"<%= chosen ? " checked" : "" %>></td>
<% for (int i = 0; i < values.length; i++) { %><td><%= values[i] == null || values[i].equals("") ? "&nbsp;" : values[i] %></td><% } %>
<td><% if (level == 0) { %><a href="list.jsp?level=1&amp;person=<%= record.getId() %>"><%= VocabulName.getMiddlePlural() %></a>
<% } else if (level == 1) { %><a href="list.jsp?level=2&amp;sample=<%= record.getId() %>"><%= VocabulName.getBottomPlural() %></a>
<% } %><a href="files.jsp?level=<%= level %>&amp;id=<%= record.getId() %>">Data files</a></td></tr>
<% } %>
</table>
<input type="submit" name="choose" value="Choose as batch">
</form>
</body>
</html>
