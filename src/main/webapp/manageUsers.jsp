<html>
<head><title>LCMS user management</title></head>
<body>
<h1>User management</h1>
<p>You are logged on as a system administrator. User management is not part of this program.</p>
<p><a href="logon.jsp">Log on as another user</a></p>
</body>
</html>
