/*
 * Renders an HTML select element whose options come from a source object, from nested option tags,
 * or both. doStartTag turns each source item into an option, reading label and value properties
 * either by Map lookup or through a getter found by reflection. While the body is evaluated,
 * nested tags add options and record selections. doEndTag applies the pending selected index and
 * value, optionally sorts, writes the markup, and resets all state with dropData so a reused
 * instance starts clean.
 */
package com.cj.select;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class seltag extends BodyTagSupport
{
    /**
     * Created lazily by addOption; it stays null when there are no options, which doEndTag renders
     * as an empty select.
     */
    private Vector options = null;
    private String name;
    private int size = 1;
    private boolean multiple = false;
    private boolean autoSubmit = false;
    private boolean disabled = false;
    /**
     * "ASC" in any case sorts by label ascending; any other non-null value sorts descending, and
     * null keeps insertion order.
     */
    private String order = null;
    private String className = null;
    private String style = null;
    private String id = null;
    /**
     * Property names read from each source item for the label and the value; when null, the item's
     * string form is the label and the option has no value.
     */
    private String option = null;
    private String value = null;
    private Collection collection = null;
    private Iterator iterator = null;
    private Enumeration enm = null;
    private Object[] array = null;
    /**
     * Pending selections recorded by nested tags and applied only in doEndTag, after all options
     * exist; the index is kept as text so that null can mean unset.
     */
    private String selectedInd = null;
    private String selectedVal = null;
    private String onChange = null;
    public void setOrder(String val)
    {
        order = val;
    }
    public String getOrder()
    {
        return order;
    }
    public void setName(String val)
    {
        name = val;
    }
    public String getName()
    {
        return name;
    }
    public int getSize()
    {
        return size;
    }
    public void setSize(int val)
    {
        size = val;
    }
    public void setMultiple(boolean val)
    {
        multiple = val;
    }
    public boolean getMultiple()
    {
        return multiple;
    }
    public void setAutoSubmit(boolean val)
    {
        autoSubmit = val;
    }
    public boolean getAutoSubmit()
    {
        return autoSubmit;
    }
    public void setStyle(String val)
    {
        style = val;
    }
    public String getStyle()
    {
        return style;
    }
    public void setClassName(String val)
    {
        className = val;
    }
    public String getClassName()
    {
        return className;
    }
    public void setDisabled(boolean val)
    {
        disabled = val;
    }
    public boolean getDisabled()
    {
        return disabled;
    }
    public void setId(String val)
    {
        id = val;
    }
    public String getId()
    {
        return id;
    }
    /**
     * A Vector is tested before Collection so it is read through an Enumeration; null and unlisted
     * types are ignored. If several sources are set, doStartTag uses the array first, then the
     * enumeration, then the iterator.
     */
    public void setSource(Object val)
    {
        if (val instanceof Vector)
            enm = ((Vector) val).elements();
        else if (val instanceof Enumeration)
            enm = (Enumeration) val;
        else if (val instanceof Iterator)
            iterator = (Iterator) val;
        else if (val instanceof Collection)
        {
            collection = (Collection) val;
            iterator = collection.iterator();
        }
        else if (val instanceof Object[])
            array = (Object[]) val;
    }
    public void setOnChange(String val)
    {
        onChange = val;
    }
    public String getOnChange()
    {
        return onChange;
    }
    public void addOption(String option, String value, boolean isSelected)
    {
        element ele = new element();
        ele.setOption(option);
        if (value != null)
            ele.setValue(value);
        ele.setSelected(isSelected);
        // Options keep insertion order here, which is the order setSelectedIndex counts in.
        if (options == null)
            options = new Vector();
        options.addElement(ele);
    }
    public void setSelectedInd(int ind)
    {
        // Only the last call counts; the number is stored as a string and parsed again in
        // doEndTag.
        selectedInd = "" + ind;
    }
    public int getSelectedInd()
    {
        // Returns -1 when no index has been recorded.
        return selectedInd == null ? -1 : Integer.parseInt(selectedInd);
    }
    // ind is 1-based
    public void setSelectedIndex(int ind)
    {
        // Zero, negative and too-large indexes are ignored silently; e.g. with three options, 3
        // selects the last one and 4 does nothing.
        if (options != null && ind > 0 && ind <= options.size())
        {
            element ele = (element) options.elementAt(ind - 1);
            ele.setSelected(true);
        }
    }
    public void setSelectedVal(String val)
    {
        selectedVal = val;
    }
    public String getSelectedVal()
    {
        return selectedVal;
    }
    /**
     * Marks every option whose value equals val, so duplicate values are all selected; options
     * without a value never match, even if their label equals val.
     */
    public void setSelectedValue(String val)
    {
        if (options != null)
        {
            element ele;
            String value;
            for (int i=0;i<options.size();i++)
            {
                ele = (element) options.elementAt(i);
                value = ele.getValue();
                if (val.equals(value))
                    ele.setSelected(true);
            }
        }
    }
    /**
     * Unlike setSelectedValue, this matches labels and runs at once, so it sees only the options
     * added so far.
     */
    public void setSelectedOption(String val)
    {
        if (options != null)
        {
            element ele;
            String opt;
            for (int i=0;i<options.size();i++)
            {
                ele = (element) options.elementAt(i);
                opt = ele.getOption();
                if (val.equals(opt))
                    ele.setSelected(true);
            }
        }
    }
    public void setOption(String val)
    {
        option = val;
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
    public int doStartTag()
        throws JspException
    {
        Object obj;
        // Each consumed source is set to null, so its items are turned into options only once.
        if (array != null)
        {
            for (int i=0;i<array.length;i++)
            {
                obj = array[i];
                createOption(obj, option, value);
            }
            array = null;
        }
        else if (enm != null)
        {
            while (enm.hasMoreElements())
            {
                obj = enm.nextElement();
                createOption(obj,option,value);
            }
            enm = null;
        }
        else if (iterator != null)
        {
            while (iterator.hasNext())
            {
                obj = iterator.next();
                createOption(obj, option, value);
            }
            iterator = null;
        }
        // Buffered body evaluation lets nested tags call back into this instance before doEndTag
        // writes the markup.
        return EVAL_BODY_BUFFERED;
    }
    public int doEndTag()
        throws JspException
    {
        StringBuffer buf = new StringBuffer("");
        // Selections are applied before sorting, so the index counts insertion order, not sorted
        // position; they only add selected flags and never clear flags set directly.
        if (selectedInd != null)
            setSelectedIndex(Integer.parseInt(selectedInd));
        if (selectedVal != null)
            setSelectedValue(selectedVal);
        buf.append("<select");
        if (name != null)
            buf.append(" name=\"").append(name).append("\"");
        if (id != null)
            buf.append(" id=\"").append(id).append("\"");
        if (style != null)
            buf.append(" style=\"").append(style).append("\"");
        if (className != null)
            buf.append(" class=\"").append(className).append("\"");
        // size is always written and defaults to 1.
        buf.append(" size=\"").append(size).append("\"");
        if (multiple)
            buf.append(" multiple");
        if (disabled)
            buf.append(" disabled");
        // autoSubmit replaces any onChange script with a plain submit call.
        if (autoSubmit)
        {
            buf.append(" onChange=\"submit();\"");
            onChange = null;
        }
        if (onChange != null)
            buf.append(" onChange=\"").append(onChange).append("\"");
        buf.append(">\n");
        if (options != null)
        {
            if (order != null)
            {
                // Sorting uses element.compareTo on labels; e.g. order "desc" turns labels b, a, c
                // into c, b, a.
                if ("ASC".equalsIgnoreCase(order))
                    Collections.sort(options);
                else
                {
                    Collections.sort(options, Collections.reverseOrder());
                }
            }
            for (int i=0;i<options.size();i++)
            {
                buf.append(((element)options.elementAt(i)).render());
                buf.append("\n");
            }
        }
        buf.append("</select>\n");
        try
        {
            pageContext.getOut().write(buf.toString());
        }
        catch (Exception e)
        {
            throw new JspException("Could not write data " + e.toString());
        }
        // Reset after writing so that a pooled reuse of this instance starts from defaults;
        // release does the same.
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
        options = null;
        name = null;
        size = 1;
        multiple = false;
        autoSubmit = false;
        disabled = false;
        className = null;
        style = null;
        id = null;
        option = null;
        value = null;
        collection = null;
        iterator = null;
        enm = null;
        array = null;
        selectedInd = null;
        selectedVal = null;
        order = null;
        onChange = null;
    }
    /**
     * For a Map, prop is used as a key; any other object has its public no-argument getter called,
     * whose name is get plus prop with the first letter upper-cased. A null result becomes an
     * empty string, and other results use their string form.
     */
    private String getProperty(Object obj, String prop)
        throws IllegalAccessException,
               NoSuchMethodException,
               InvocationTargetException
    {
        Object retObj = null;
        if (obj instanceof Map)
        {
            retObj = ((Map) obj).get(prop);
        }
        else if (obj instanceof Hashtable)
        {
            retObj = ((Hashtable) obj).get(prop);
        }
        else
        {
            Class clazz = obj.getClass();
            String method = getMethodName(prop);
            Method retMethod = clazz.getMethod(method);
            retObj = retMethod.invoke(obj);
        }
        if (retObj == null)
            return "";
        else
            return "" + retObj;
    }
    private String getMethodName(String prop)
    {
        // For example, prop "name" yields getName; an empty prop makes substring throw, which
        // createOption turns into a JspException.
        return "get" +
            prop.substring(0, 1).toUpperCase() + prop.substring(1);
    }
    private void createOption(Object obj, String option, String value)
        throws JspException
    {
        // The default label is the item's string form, "null" for a null item; a null item with an
        // option property set fails in getProperty and becomes a JspException.
        String opt = "" + obj;
        String val = null;
        if (option != null)
        {
            try
            {
                opt = getProperty(obj, option);
            }
            catch (Exception e)
            {
                throw new JspException("Could not get option " + e.toString());
            }
        }
        if (value != null)
        {
            try
            {
                val = getProperty(obj, value);
            }
            catch (Exception e)
            {
                throw new JspException("Could not get value " + e.toString());
            }
        }
        // Generated options start unselected; only pending selections or nested tags can select
        // them.
        addOption(opt, val, false);
    }
}
