/*
 * A body tag nested in a seltag that, when cond is true, stores its trimmed body text as the
 * enclosing select's pending selected value. Matching waits until seltag.doEndTag, so it also
 * reaches options added after this tag.
 */
package com.cj.select;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class SelectedValueTag extends BodyTagSupport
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
        // An empty body stores an empty string, which later selects only options whose value is
        // exactly empty, never options without a value.
        if (cond)
            selTag.setSelectedVal(strVal);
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
