package com.valdatec.solx.api.util;

/**
 * String operations shared by the API clients.
 *
 */
public class ApiStringOps
{
    /**
     * Returns the given <code>String</code> trimmed of leading and trailing whitespace or <code>null</code>.
     * @param s the string, or null
     * @return the trimmed string, or null when s is null or empty after trimming
     */
    public static String trimOrNull( String s )
    {
        if( s != null )
        {
            s = s.trim();
            if( s.length() == 0 )
            {
                s = null;
            }
        }
        return s;
    }
}
