/*
 * Checks that ApiTokenizer ends a field at every delimiter and gives empty fields as null: four
 * delimiters give five fields, and an empty string gives one null field.
 */
package com.valdatec.solx.minicore;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Splitting on single delimiters, keeping empty fields.
 */
public class ApiTokenizerTest
{
    @Test
    public void everyDelimiterClosesAField()
    {
        assertEquals( Arrays.asList( new String[]{ null, "a", null, "b", null } ),
                      new ApiTokenizer( '|' ).getTokens( "|a||b|" ) );
        assertEquals( Arrays.asList( new String[]{ null } ),
                      new ApiTokenizer( ',' ).getTokens( "" ) );
    }
}
