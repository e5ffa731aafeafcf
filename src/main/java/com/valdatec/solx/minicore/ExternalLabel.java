/*
 * Keeps one label in three casings, computed once at construction from the trimmed input, so later
 * reads never re-case the text. A null input throws NullPointerException.
 */
package com.valdatec.solx.minicore;

public class ExternalLabel {

    private String m_lower;
    private String m_upper;
    private String m_proper;

    public ExternalLabel(String s) {
        m_proper = s.trim();
        m_lower = m_proper.toLowerCase();
        m_upper = m_proper.toUpperCase();
    }

    @Override
    public String toString() {
        return m_proper;
    }

    public String lower() {
        return m_lower;
    }

    public String upper() {
        return m_upper;
    }

    public String proper() {
        return m_proper;
    }
}
