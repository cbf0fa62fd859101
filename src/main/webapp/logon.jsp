<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>LCMS logon</title></head>
<body>
<h1>LCMS logon</h1>
<html:errors/>
<form method="post" action="logon.do">
  Email <input type="text" name="email"/>
  Password <input type="password" name="password"/>
  <input type="submit" value="Log on"/>
</form>
</body>
</html>
