<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>LCMS question</title></head>
<body>
<h1>Question <bean:write name="questionForm" property="id"/></h1>
<html:errors/>
<html:form action="/editQuestion">
  <html:hidden property="action"/>
  <html:hidden property="id"/>
<% for ( int level = 1; level <= 10; level++ ) { %>
  <p>Level <%= level %> reading:
    <html:select property='<%= "level" + level + "AimrReadingId" %>'>
      <html:options collection='<%= "level_" + level + "_aimr_readings_current" %>' property="value" labelProperty="label"/>
    </html:select></p>
<% } %>
  <html:cancel/>
</html:form>
</body>
</html>
