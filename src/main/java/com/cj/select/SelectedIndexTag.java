/*
 * A body tag nested inside a seltag that reads its trimmed body text as an integer and, when cond
 * is true, passes it to the enclosing seltag's setSelectedInd. The seltag applies that number in
 * its doEndTag as a 1-based option position. The body is cleared so nothing reaches the page, and
 * cond goes back to true at the end tag.
 */
package com.cj.select;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class SelectedIndexTag extends BodyTagSupport
{
    private boolean cond = true;
    public void setCond(boolean val)
    {
        cond = val;
    }
    public boolean getCond()
    {
        return cond;
    }
    public int doAfterBody()
        throws JspException
    {
        seltag selTag = (seltag) findAncestorWithClass(this, seltag.class);
        if (selTag == null)
            throw new JspException("Could not find ancestor select");
        BodyContent body = getBodyContent();
        String val = body == null ? "" : body.getString();
        String strVal = val.trim();
        int index;
        try
        {
            // Any non-numeric or empty body, such as "two" or "", fails parsing and becomes a
            // JspException, even when cond is false.
            index = Integer.parseInt(strVal);
        }
        catch (Exception e)
        {
            throw new JspException("Invalid index for selected tag");
        }
        if (cond)
            selTag.setSelectedInd(index);
        if (body != null)
            body.clearBody();
        return SKIP_BODY;
    }
    public int doEndTag()
    throws JspException
    {
        dropData();
        return EVAL_PAGE;
    }
    public void release()
    {
        super.release();
        dropData();
    }
    private void dropData()
    {
        cond = true;
        super.release();
    }
}
