<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<body>
	<p>日期: <s:property value="date" /></p>
	<p>JSON: <s:property value="json" /></p>
	<p><a href="index.html">返回</a></p>
</body>
</html>
