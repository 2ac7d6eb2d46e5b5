<%@ taglib uri="urn:com.cj.select" prefix="sel" %>
<% request.setAttribute("languages", new java.util.Locale[] {
       java.util.Locale.FRENCH, java.util.Locale.GERMAN, java.util.Locale.ITALIAN }); %>
<html>
<body>
<form>
<%-- Locale items are read through getDisplayLanguage() and getLanguage(). --%>
<sel:select name="language" size="4" multiple="true" order="asc"
            source="${languages}" option="displayLanguage" value="language">
  <sel:option value="en">English</sel:option>
  <sel:selectedIndex>1</sel:selectedIndex>
  <sel:selectedValue>it</sel:selectedValue>
  <sel:selectedOption>English</sel:selectedOption>
</sel:select>
</form>
</body>
</html>
