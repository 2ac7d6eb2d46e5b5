/*
 * Holds one select entry, made of a visible label, an optional submitted value and a selected
 * flag, and renders itself as an escaped HTML option element. Ordering compares labels only, which
 * is what seltag relies on when it sorts its list.
 */
package com.cj.select;

public class element implements Comparable
{
    private String option = null;
    private String value = null;
    private boolean selected = false;
    /**
     * Compares labels with String.compareTo, which is case-sensitive, so "Zebra" sorts before
     * "apple"; a null label on either side throws NullPointerException.
     */
    public int compareTo(Object o)
    {
        element e = (element) o;
        return option.compareTo(e.getOption());
    }
    public void setOption(String opt)
    {
        option = opt;
    }
    public String getOption()
    {
        return option;
    }
    public void setValue(String val)
    {
        value = val;
    }
    public String getValue()
    {
        return value;
    }
    public void setSelected(boolean isSelected)
    {
        selected = isSelected;
    }
    public boolean getSelected()
    {
        return selected;
    }
    public String render()
    {
        String html = "<option";
        // Without a value the label doubles as the submitted value, e.g. label Red with no value
        // renders as <option value="Red">Red</option>.
        if (value != null)
            html = html + " value=\"" + escapeHtml(value) + "\"";
        else
            html = html + " value=\"" + escapeHtml(option) + "\"";
        if (selected)
            html = html + " selected";
        html = html + ">";
        html = html + escapeHtml(option);
        html = html + "</option>";
        return html;
    }
    /**
     * Escapes the five HTML-significant characters, e.g. a<"b" becomes a&lt;&quot;b&quot;. A null
     * input renders as the text null.
     */
    private static String escapeHtml(String s)
    {
        String str = String.valueOf(s);
        StringBuffer buf = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            switch (c)
            {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
