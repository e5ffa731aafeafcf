/*
 * Checks that an AbstractBean subclass survives toElement followed by the Element constructor for
 * each field kind: strings, an int, a list, an ma_ field and an mc_ field. On the element itself
 * the test checks only its name, which is the simple class name, and the ma_ field, which appears
 * as an attribute named code.
 */
package com.valdatec.solx.api.util;

import static org.junit.Assert.assertEquals;

import com.valdatec.solx.api.bean.AbstractBean;

import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

/**
 * Round trips of a bean through its element.
 */
public class BeanConverterTest
{
    /**
     * A bean with each kind of field that the converter handles.
     */
    public static class SampleBean extends AbstractBean
    {
        private String m_name;
        private int    m_count;
        /**
         * The test shows this field written as the attribute code, not as a child element.
         */
        private String ma_code;
        private List   m_items;
        /**
         * Holds text with < and &, which must come back unchanged after the round trip.
         */
        private String mc_ImmediateData;

        public SampleBean()
        {
        }

        /**
         * Fills the fields from an element built by toElement; the copy below uses it.
         */
        public SampleBean( Element element )
        {
            super( element );
        }

        public String getName() { return m_name; }
        public void setName( String name ) { m_name = name; }

        public int getCount() { return m_count; }
        public void setCount( int count ) { m_count = count; }

        public String getCode() { return ma_code; }
        public void setCode( String code ) { ma_code = code; }

        public List getItems() { return m_items; }
        public void setItems( List items ) { m_items = items; }

        public String getImmediateData() { return mc_ImmediateData; }
        public void setImmediateData( String s ) { mc_ImmediateData = s; }
    }

    @Test
    public void beanComesBackFromItsElement()
    {
        SampleBean bean = new SampleBean();
        bean.setName( "widget" );
        bean.setCount( 42 );
        bean.setCode( "W-1" );
        bean.setItems( Arrays.asList( new String[]{ "a", "b" } ) );
        // Characters that XML must escape, so the round trip checks the escaping.
        bean.setImmediateData( "Hello <Pat> & co" );

        Element element = bean.toElement();
        assertEquals( "SampleBean", element.getName() );
        assertEquals( "W-1", element.getAttributeValue( "code" ) );

        SampleBean copy = new SampleBean( element );
        assertEquals( "widget", copy.getName() );
        assertEquals( 42, copy.getCount() );
        assertEquals( "W-1", copy.getCode() );
        assertEquals( Arrays.asList( new String[]{ "a", "b" } ), copy.getItems() );
        assertEquals( "Hello <Pat> & co", copy.getImmediateData() );
    }
}
