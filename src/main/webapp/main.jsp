<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>LCMS</title></head>
<body>
<h1>LCMS</h1>
<p>Prep type: <bean:write name="prepType" ignore="true"/></p>
<% String[][] menus = { { "owners", "Owner" }, { "content_actions", "Content action" }, { "status_types", "Status" } };
   for ( int i = 0; i < menus.length; i++ ) { %>
  <p><%= menus[ i ][ 1 ] %>: <select name="<%= menus[ i ][ 0 ] %>">
    <logic:iterate id="item" name="<%= menus[ i ][ 0 ] %>">
      <option value="<bean:write name="item" property="value"/>"><bean:write name="item" property="label"/></option>
    </logic:iterate>
  </select></p>
<% } %>
<h2>Readings needed</h2>
<% for ( int level = 1; level <= 10; level++ ) { String needed = "level_" + level + "_aimr_readings_needed"; %>
  <logic:notEmpty name="<%= needed %>">
    <h3>Level <%= level %></h3>
    <ul><logic:iterate id="reading" name="<%= needed %>"><li><bean:write name="reading" property="label"/></li></logic:iterate></ul>
  </logic:notEmpty>
<% } %>
<h2>Questions</h2>
<p><a href="editQuestion.do?action=create">Create a question</a></p>
<form method="post" action="selectContentItem.do">
  Question id <input type="text" name="id"/>
  <button type="submit" name="action" value="edit">Edit</button>
  <button type="submit" name="action" value="prototype">Prototype</button>
</form>
<p><a href="logon.jsp">Log off</a></p>
</body>
</html>
