<%@ page contentType="text/xml; charset=UTF-8" trimDirectiveWhitespaces="true" import="renranix.com.*" %>
<%@ include file="check.jspf" %>
<%-- The metadata configuration as XML: version, the three metadata lists, vocabularies, identificies, dependencies and relation types. --%>
<%
new XMLExport(sess, out).exportMetaData();
%>
