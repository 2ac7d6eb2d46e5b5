/*
 * A body tag for one option inside a seltag. Its trimmed body becomes the label, and its value and
 * selected attributes pass through to seltag.addOption. Because seltag generates source options in
 * doStartTag before its body runs, these options follow them in page order.
 */
package com.cj.select;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class opttag extends BodyTagSupport
{
    private String value = null;
    private boolean selected = false;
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
    public int doAfterBody()
        throws JspException
    {
        seltag selTag = (seltag) findAncestorWithClass(this, seltag.class);
        if (selTag == null)
            throw new JspException("Could not find ancestor select");
        BodyContent body = getBodyContent();
        String option = body == null ? "" : body.getString();
        // A null value attribute leaves the element's value null, so rendering falls back to the
        // label as the submitted value.
        selTag.addOption(option.trim(), value, selected);
        if (body != null)
            body.clearBody();
        return SKIP_BODY;
    }
    public void release()
    {
        value = null;
        selected = false;
    }
}
