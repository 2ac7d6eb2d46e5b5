<%@ taglib uri="urn:com.cj.select" prefix="sel" %>
<% java.util.Map<String, String> one = new java.util.HashMap<>();
   one.put("text", "One"); one.put("code", "1");
   request.setAttribute("maps", java.util.Collections.singletonList(one)); %>
<sel:select id="maps" source="${maps}" option="text" value="code"/>
<sel:select id="getters" source="<%= new java.util.Locale[] {java.util.Locale.CANADA_FRENCH} %>" option="country" value="language"/>
<sel:select id="plain" source='<%= java.util.Arrays.asList("b", "a").iterator() %>'/>
<sel:select id="attrs" name="n" size="3" multiple="true" disabled="true" style="color:red" className="c"/>
<sel:select id="asc" order="aSc" source='<%= new String[] {"b", "c", "a"} %>'/>
<sel:select id="desc" order="down" source='<%= new String[] {"b", "c", "a"} %>'/>
<sel:select id="options">
  <sel:option value="v" selected="true"> Text </sel:option>
  <sel:option>a<&"b</sel:option>
</sel:select>
<sel:select id="index" order="asc">
  <sel:option>B</sel:option><sel:option>A</sel:option><sel:option>C</sel:option>
  <sel:selectedIndex>1</sel:selectedIndex>
</sel:select>
<sel:select id="noindex">
  <sel:option>A</sel:option>
  <sel:selectedIndex cond="false">1</sel:selectedIndex>
</sel:select>
<sel:select id="value">
  <sel:selectedValue>2</sel:selectedValue>
  <sel:option value="1">One</sel:option><sel:option value="2">Two</sel:option>
</sel:select>
<sel:select id="text">
  <sel:option value="1">A</sel:option><sel:option value="2">A</sel:option><sel:option value="3">B</sel:option>
  <sel:selectedOption>A</sel:selectedOption>
  <sel:option value="4">A</sel:option>
</sel:select>
<sel:select id="submit" autoSubmit="true" onChange="alert(1)"/>
