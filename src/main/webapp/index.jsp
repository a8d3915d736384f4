<%@ page contentType="text/html; charset=UTF-8" import="renranix.com.*,sims.hibernate.*" %>
<%
request.setCharacterEncoding("UTF-8");
String message = "";
if (request.getParameter("logout") != null) {
    session.invalidate();
    session = request.getSession(true);
} else if (request.getParameter("login") != null) {
    UserHttpSess newSess = new UserHttpSess();
    if (newSess.login(request.getParameter("login"), request.getParameter("password"))) {
        session.setAttribute("userSess", newSess);
    } else {
        message = "Wrong login name or password";
    }
}
UserHttpSess sess = (UserHttpSess) session.getAttribute("userSess");
%>
<html>
<head><title>Sample inventory</title></head>
<body>
<h2>Sample inventory</h2>
<% if (sess == null) { %>
<form method="post" action="index.jsp">
  <p style="color:red"><%= message %></p>
  Login name <input type="text" name="login"><br>
  Password <input type="password" name="password"><br>
  <input type="submit" value="Log in">
</form>
<% } else { %>
<p>Logged in as <%= MyUtil.getHTMLString(sess.getUser().getLoginName()) %> | <a href="index.jsp?logout=1">Log out</a></p>
<ul>
  <li><a href="list.jsp?level=0"><%= VocabulName.getTopPlural() %></a>,
      <a href="list.jsp?level=1"><%= VocabulName.getMiddlePlural() %></a>,
      <a href="list.jsp?level=2"><%= VocabulName.getBottomPlural() %></a>: browse and search</li>
  <li><a href="import.jsp">Batch import</a></li>
  <li>Export: <a href="export.jsp?select=top"><%= VocabulName.getTopPlural() %></a>,
      <a href="export.jsp?select=middle"><%= VocabulName.getMiddlePlural() %></a>,
      <a href="export.jsp?select=bottom"><%= VocabulName.getBottomPlural() %></a>;
      <a href="xmlexport.jsp">metadata as XML</a></li>
  <li><a href="settings.jsp">Settings</a></li>
</ul>
<% } %>
</body>
</html>
