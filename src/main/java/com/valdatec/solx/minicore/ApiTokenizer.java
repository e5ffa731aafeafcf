/*
 * Splits a string on a set of single-character delimiters into a list where each field between
 * delimiters is an entry and each empty field is null, optionally trimming non-empty fields. The
 * constructors only store the delimiter set and the trim flag, so one instance can tokenize any
 * number of strings. main only times repeated calls.
 */
package com.valdatec.solx.minicore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class ApiTokenizer {

    public static final String COPYRIGHT =
        "Copyright 2003 Acme Widgets.  All rights reserved.";

    private boolean m_trim;
    private String m_delimiters;

    public ApiTokenizer(char delimiter) {
        this(delimiter, false);
    }

    public ApiTokenizer(char delimiter, boolean trim) {
        this(new String(new char[]{delimiter}), trim);
    }

    public ApiTokenizer(String delimiters) {
        this(delimiters, false);
    }

    public ApiTokenizer(String delimiters, boolean trim) {
        m_delimiters = delimiters;
        m_trim = trim;
    }

    /**
     * Runs StringTokenizer with delimiters returned as tokens. A null is added whenever a
     * delimiter follows the start or another delimiter, and once more if the input ends on one.
     * Example: "|a|" gives [null, "a", null], "a||b" gives ["a", null, "b"] and "" gives [null]. A
     * field that trims to blank stays an empty string, not null.
     */
    public List getTokens(String str) {
        List tokens = new ArrayList();

        boolean justSeenDelimiter = true;

        StringTokenizer st = new StringTokenizer(str, m_delimiters, true);
        while (st.hasMoreTokens()) {
            String s = st.nextToken();

            // Delimiter tokens are one character long and a field token holds no delimiter
            // characters, so this contains test tells the two apart.
            if (m_delimiters.contains(s)) {
                if (justSeenDelimiter)
                    tokens.add(null);

                justSeenDelimiter = true;

            } else {
                if (m_trim)
                    s = s.trim();

                tokens.add(s);

                justSeenDelimiter = false;
            }
        }

        if (justSeenDelimiter) {
            // Add extra null because the last token is followed by a delimiter
            tokens.add(null);
        }

        return tokens;
    }

    public static void main(String[] args) {

        timeSplits();

    }

    private static void printSampleTokens() {

        List tokens = (new ApiTokenizer('|')).getTokens("|a|");

        for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
            String token = (String)iterator.next();
            System.out.println("token0=" + token);

        }

        tokens = (new ApiTokenizer('\t')).getTokens("\ta\tb\tc\t\te\tf\t\t\t\tj\t");

        for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
            String token = (String)iterator.next();
            System.out.println("token1=" + token);

        }

        tokens = (new ApiTokenizer('|')).getTokens("|a|b|c||e|f||||j|");

        for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
            String token = (String)iterator.next();
            System.out.println("token2=" + token);

        }
    }

    private static void timeSplits() {

        int iterations = 1000000;
        long start = System.currentTimeMillis();
        for (int i = 0; i < iterations; i++) {
            (new ApiTokenizer('\t')).getTokens("\ta\tb\tc\t\te\tf\t\t\t\tj\t");
        }

        long end = System.currentTimeMillis();
        System.out.println("Milliseconds for " + iterations + " iterations: " + (end-start));
    }

}
