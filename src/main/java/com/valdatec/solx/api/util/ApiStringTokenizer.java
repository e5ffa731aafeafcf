package com.valdatec.solx.api.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Populates a list with tokens
 *
 */
public class ApiStringTokenizer extends StringTokenizer
{
    
    private static final String COPYRIGHT = "Copyright 2003 Example Corp.  All rights reserved.";
    
    /**
     * Constructor with string to tokenize
     * @param str string to tokenize
     */
    public ApiStringTokenizer(String str) 
    {
        // Splits on the default delimiters: space, tab, newline, carriage return and form feed.
        super(str);
    }

    /**
     * Public constructor using string to tokenize and delimeter
     * @param str string to tokenize
     * @param delim delimeter to use
     */
    public ApiStringTokenizer(String str, String delim ) 
    {
        super(str, delim);
    }
    
    /**
     * Populates a list with the tokens.
     * @param doTrim whether each token is trimmed
     * @return List of tokens
     */
    public List getTokens( boolean doTrim )
    {
        // Consecutive delimiters never yield empty tokens, but trimming can. For example, "a, ,b"
        // with delimiter "," gives "a", "", "b". This consumes the tokenizer, so a second call
        // returns an empty list.
        List tokens = new ArrayList();
        while( hasMoreTokens() )
        {
            String token = nextToken();
            if( doTrim == true )
            {
                token = token.trim();
            }
            tokens.add( token );
        }
        
        return tokens;
       
    }

    /**
     * Get the tokens.  No trimming.
     * @return List of tokens
     */
    public List getTokens()
    {
        return getTokens( false );
    }

}
