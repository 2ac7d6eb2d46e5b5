<%@ taglib uri="urn:com.cj.select" prefix="sel" %>
<% String c = request.getParameter("c"); %>
<% if ("ancestor".equals(c)) { %><sel:option>x</sel:option><% } %>
<% if ("index".equals(c)) { %><sel:select><sel:selectedIndex>x</sel:selectedIndex></sel:select><% } %>
<% if ("getter".equals(c)) { %><sel:select source='<%= new String[] {"s"} %>' option="nothing"/><% } %>
