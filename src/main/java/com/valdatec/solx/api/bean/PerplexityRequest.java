/*
 * Request bean carrying a code, a save-data flag and an ordered list of data lines, each wrapped
 * in a ReqLine bean. It is created either through createRequest followed by addLine calls, or
 * rebuilt from an element whose line children become ReqLine objects in document order. toElement
 * writes the base fields and then one child per line. validate checks only that a user is present,
 * and toString and toHtmlString give a short line-count summary.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.minicore.SaDetailException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class PerplexityRequest extends AbstractRequest implements ErrorIF {

    public static final String COPYRIGHT = "Copyright 2004 Sample Data Corp.  All rights reserved.";

    private String m_code;
    /**
     * Initialised at declaration so that both constructors start with an empty list.
     */
    private List m_lines = new ArrayList();
    private boolean m_saveData;

    public PerplexityRequest(Element element) {
        super(element);
        // Reads only direct children with the ReqLine element name and ignores any other children.
        List lines = element.getChildren(getLineElementName());
        Iterator iterator = lines.iterator();
        Element line;
       for (; iterator.hasNext();) {
            line = (Element) iterator.next();
            m_lines.add(new ReqLine(line));
        }
    }

    protected PerplexityRequest(String code, String user, boolean saveData) {
        super(user);
        m_code = code;
        m_saveData = saveData;
    }

    public String getCode() {
        return m_code;
    }

    public void setCode(String code) {
        m_code = code;
    }

    public boolean getSaveData() {
        return m_saveData;
    }

    public void setSaveData(boolean saveData) {
        this.m_saveData = saveData;
    }

    public void addLine(String data) {
        m_lines.add(new ReqLine(data));
    }

    public List getLines() {
        return m_lines;
    }

 
    private String getLineElementName() {
        return ReqLine.getElementName(ReqLine.class);
    }

    /**
     * Returns the first value of a multi-valued parameter entry, or null when the name is missing
     * or has no values. For example, an entry "a" with values x and y gives "x".
     */
    protected String getParameter(Map httpRequestParameterMap, String name) {
        String[] sa = (String[]) httpRequestParameterMap.get(name);
        return sa == null || sa.length == 0 ? null : sa[0];
    }

    /**
     * Only the user is checked; the code and the line list may be empty.
     */
    public void validate() throws SaDetailException {
        if (getUser() == null) {
            error("Missing User");
        }
    }

    private void error(String errorString) throws SaDetailException {
        // The summary text and the ErrorIF code are fixed, and only the details text varies
        // between calls.
        throw new SaDetailException("Missing Real-time parameter", ERROR_MISSING_RT_PARAMETER, errorString);
    }

    /**
     * Creates the root element with one child per request line.
     */
    public Element toElement() {
        Element element = toElement(this);
        Iterator iterator = m_lines.iterator();
        ReqLine line;
        for (; iterator.hasNext();) {
            line = (ReqLine) iterator.next();
            element.addContent(line.toElement());
        }
        return element;
    }

    /**
     * Escapes the four markup characters one at a time, so the output is never escaped twice; for
     * example, "a<b&c" becomes "a&lt;b&amp;c".
     */
    public String toHtmlString() {
        char[] ca = toString().toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ca.length; i++) {
            if (ca[i] == '<') {
                sb.append("&lt;");
            }
            else if (ca[i] == '>') {
                sb.append("&gt;");
            }
            else if (ca[i] == '&') {
                sb.append("&amp;");
            }
             else if (ca[i] == '"') {
                sb.append("&quot;");
            }
            else {
                sb.append(ca[i]);
            }
        }
        return sb.toString();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The output is only ", lines=N" with a leading separator, for example ", lines=3" for
        // three lines.
        sb.append(", lines=").append(getLines().size());
        return sb.toString();
    }

    public boolean isFromXfm() {
        return false;
    }

    /**
     * Creates a perplexity request.
     */
    public static PerplexityRequest createRequest(String code, String user, boolean saveData) {
        return new PerplexityRequest(code, user, saveData);
    }
    
    /**
     * A single request line.
     */
     public static class ReqLine extends AbstractBean {

        private String m_data;

        /**
         * Wraps one line of request data.
         */
        public ReqLine(String data) {
            m_data = data;
        }

        public ReqLine(Element element) {
            super(element);
        }

        public String getData() {
            return m_data;
        }

        public void setData(String data) {
            m_data = data;
        }

    }

}
