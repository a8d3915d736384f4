<%@ page contentType="text/html; charset=UTF-8" import="java.io.*,renranix.com.*,sims.hibernate.*" %>
<%@ include file="check.jspf" %>
<%
String name = request.getParameter("name");
String title = request.getParameter("title");
String message = sess.checkDataFile(name, request.getParameter("owner"));
if (message == null) {
    String type = application.getMimeType(title);
    response.setContentType(type == null ? "application/octet-stream" : type);
    response.setHeader("Content-Disposition", "inline; filename=\"" + title.replace('"', '_') + "\"");
    out.clear();
    OutputStream os = response.getOutputStream();
    InputStream is = new FileInputStream(new File(sess.getDataTechnDirectory(), name));
    try {
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) > 0) {
            os.write(buf, 0, n);
        }
    } finally {
        is.close();
    }
    os.flush();
    return;
}
%>
<html>
<head><title>Data file</title></head>
<body>
<p><%= MyUtil.getHTMLString(title) %>: <%= message %></p>
</body>
</html>
