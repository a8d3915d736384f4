<%@ page contentType="text/plain; charset=UTF-8" trimDirectiveWhitespaces="true" import="renranix.com.*" %>
<%@ include file="check.jspf" %>
<%-- Tab-separated export of one level (select=top|middle|bottom): the batch of that level when one is chosen, else the records of the opened parent. --%>
<%
String select = request.getParameter("select");
response.setHeader("Content-Disposition", "attachment; filename=\"" + select + ".txt\"");
sess.writeExport(select, out);
%>
