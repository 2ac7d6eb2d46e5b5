/*
 * Integration tests that fetch rendered JSP pages over HTTP from a local server and check exact
 * HTML fragments by substring match. The main page is fetched once before any test runs, and each
 * test reads that same shared text. Only the error test makes its own requests, one per failure
 * case, and reads the error body when the status is 400 or higher.
 */
package com.cj.select;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders the pages of src/test/webapp in the Jetty that Maven starts around these tests, with the
 * tags read through the descriptor in the packaged jar.
 */
public class SelectTagsIT
{
    /**
     * Set once by render before the tests run; the tests only read it, so one request serves all
     * of them.
     */
    private static String page;

    private static String get(String path)
        throws Exception
    {
        // Builds the URL for the local host on the port given by the jetty.test.port system
        // property.
        URL url = new URL("http://127.0.0.1:" + System.getProperty("jetty.test.port") + path);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        // For a status of 400 or higher, getInputStream would throw, so the error stream is read
        // instead; this lets errors check the message in a failing page's body.
        InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8"))
        {
            // The \A pattern matches only at the start of input, so the single next() call returns
            // the whole body.
            return s.useDelimiter("\\A").next();
        }
    }

    @BeforeClass
    public static void render()
        throws Exception
    {
        page = get("/tags.jsp");
    }

    private static void assertRendered(String html)
    {
        // The message includes the whole page, so a failure shows what was actually rendered.
        assertTrue("missing " + html + " in\n" + page, page.contains(html));
    }

    @Test
    public void selectFromSource()
    {
        // Each expected fragment includes the newline after every tag, so changes in spacing fail
        // these checks too.
        assertRendered("<select id=\"maps\" size=\"1\">\n<option value=\"1\">One</option>\n</select>");
        assertRendered("<select id=\"getters\" size=\"1\">\n<option value=\"fr\">CA</option>\n</select>");
        assertRendered("<select id=\"plain\" size=\"1\">\n<option value=\"b\">b</option>\n"
            + "<option value=\"a\">a</option>\n</select>");
        assertRendered("<select name=\"n\" id=\"attrs\" style=\"color:red\" class=\"c\" size=\"3\" multiple disabled>");
    }

    @Test
    public void order()
    {
        assertRendered("<select id=\"asc\" size=\"1\">\n<option value=\"a\">a</option>\n"
            + "<option value=\"b\">b</option>\n<option value=\"c\">c</option>\n</select>");
        assertRendered("<select id=\"desc\" size=\"1\">\n<option value=\"c\">c</option>\n"
            + "<option value=\"b\">b</option>\n<option value=\"a\">a</option>\n</select>");
    }

    @Test
    public void optionTag()
    {
        // Both the value and the text of the second option must show the characters <, & and "
        // escaped.
        assertRendered("<select id=\"options\" size=\"1\">\n<option value=\"v\" selected>Text</option>\n"
            + "<option value=\"a&lt;&amp;&quot;b\">a&lt;&amp;&quot;b</option>\n</select>");
    }

    @Test
    public void selectedIndex()
    {
        assertRendered("<select id=\"index\" size=\"1\">\n<option value=\"A\">A</option>\n"
            + "<option value=\"B\" selected>B</option>\n<option value=\"C\">C</option>\n</select>");
        assertRendered("<select id=\"noindex\" size=\"1\">\n<option value=\"A\">A</option>\n</select>");
    }

    @Test
    public void selectedValueAppliesAtTheEnd()
    {
        assertRendered("<select id=\"value\" size=\"1\">\n<option value=\"1\">One</option>\n"
            + "<option value=\"2\" selected>Two</option>\n</select>");
    }

    @Test
    public void selectedOptionMarksEarlierOptionsWithThatText()
    {
        // Options 1 and 2 share the text A and are both selected, while option 4, which also reads
        // A, is not.
        assertRendered("<select id=\"text\" size=\"1\">\n<option value=\"1\" selected>A</option>\n"
            + "<option value=\"2\" selected>A</option>\n<option value=\"3\">B</option>\n"
            + "<option value=\"4\">A</option>\n</select>");
    }

    @Test
    public void autoSubmitReplacesOnChange()
    {
        assertRendered("<select id=\"submit\" size=\"1\" onChange=\"submit();\">");
        // Besides the generated onChange, the text alert(1) must appear nowhere on the page.
        assertFalse(page.contains("alert(1)"));
    }

    @Test
    public void errors()
        throws Exception
    {
        // Each value of c makes fail.jsp fail in a different way, and each is matched to its own
        // message.
        assertTrue(get("/fail.jsp?c=ancestor").contains("Could not find ancestor select"));
        assertTrue(get("/fail.jsp?c=index").contains("Invalid index for selected tag"));
        assertTrue(get("/fail.jsp?c=getter").contains("Could not get option"));
    }
}
