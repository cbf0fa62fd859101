<html>
<head><title>LCMS question</title></head>
<body>
<h1>The question could not be prepared</h1>
<p>There is no such question, or the action is not one that this page knows.</p>
<p><a href="main.jsp">Back to the main page</a></p>
</body>
</html>
