package com.valdatec.solx.api.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Element;

/**
 * A collection of convenience methods.
 *
 */
public class ApiUtils
{
    // Element names.
    public static final String ELE_MAP      = "Map";
    public static final String ELE_ENTRY    = "Entry";
        
    // Attribute names.
    public static final String ATT_KEY   = "key";
    public static final String ATT_VALUE = "value";
    
    /**
     * Converts invalid (i.e. non-xml compatible) characters to space.
     * @param line the text to convert
     * @return A string with all invalid characters converted to space.
     */
    public static String convertInvalidCharacters( String line )
    {
        // A null line throws NullPointerException. Each character maps to exactly one output
        // character, so the result is as long as the input.
        char[] ca = line.toCharArray();
        int lineLength = ca.length;
        // Control characters below 32 other than tab become spaces, including newline and carriage
        // return. So do the no-break spaces U+00A0, U+2007 and U+202F, the replacement character
        // U+FFFD, and the range 127 to 159 (DEL and the C1 controls).
        StringBuffer sb = new StringBuffer( lineLength + 12 );
        // Convert characters that are invalid in XML with space.
        for( int i=0; i<lineLength; i++ )
            if( ca[i]<32 && ca[i] != '\t' )
                sb.append( " " );
            else if( ca[i] == 0xA0 ||
                     ca[i] == 0x2007 ||
                     ca[i] == 0x202F ||
                     ca[i] == 0xFFFD ||
                     (ca[i] >= 127 && ca[i] <= 159) )              
                sb.append( " " );
            else
                sb.append( ca[i] );
        
        return sb.toString();
    }
    
    /**
     * Returns the generic name of the given class.
     * @param cls the class.
     * @return the class name without package name.
     */
    public static String getClassName( Class cls )
    {
        return getClassName( cls.getName() );
    }
    
    /**
     * Returns the generic name of the given object's class
     * @param obj the object.
     * @return the object's class name without package name.
     */
    public static String getClassName( Object obj )
    {
        // A null object throws NullPointerException.
        return getClassName( obj.getClass().getName() );
    }
    
    /**
     * Returns the generic name of a class with full package name.
     * @param fullClassName a fully qualified class name, eg, com.example.MyClass
     * @return the class name, eg, MyClass
     */
    public static String getClassName( String fullClassName )
    {
        // Strips the package, then any enclosing class: "com.example.Outer$Inner" gives "Inner"
        // and "Outer$1" gives "1". With no dot, lastIndexOf returns -1 and substring(0) keeps the
        // whole name.
        int index = fullClassName.lastIndexOf( '.' );
        String className = fullClassName.substring(index + 1);
        index = className.lastIndexOf( '$' );
        
        if ( index < 0 ) {
        	return className;
        } else {
        	return className.substring( index+1 );
        }
    }

    /**
     * Creates an XML element from a string Map.
     * @param map the map.
     * @return the XML element representing the String map.
     */
    public static Element createStringMapElement( Map map )
    {
        // Same format as ApiJDOM.createStringMapElement, but the element is always named Map. Null
        // values are written as empty strings.
        Element mapElement = new Element( ELE_MAP );
        
        Map.Entry entry;
        Element entryElement;
        for( Iterator it = map.entrySet().iterator(); it.hasNext(); )
        {
            entry = (Map.Entry)it.next();
            entryElement = new Element( ELE_ENTRY );
            mapElement.addContent( entryElement );
            entryElement.setAttribute( ATT_KEY, (String)entry.getKey() );
            String value = entry.getValue() == null ? "" : (String)entry.getValue();
            entryElement.setAttribute( ATT_VALUE, value );
        }
        
        return mapElement;
    }

    /**
     * Creates a string map from an XML element.
     * @param mapElement the XML element representing the string map.
     * @return the map.
     */
    public static Map createStringMap( Element mapElement )
    {
        // Unlike ApiJDOM.createStringMap, a null element throws NullPointerException here. The
        // result is sorted by key, a duplicate key keeps the last Entry, and a missing value
        // attribute maps to null.
        Map map = new TreeMap();
        List entryElements = mapElement.getChildren( ELE_ENTRY );
        Iterator it = entryElements.iterator();
        Element entryElement;
        String key, value;
        while( it.hasNext() )
        {
            entryElement = (Element)it.next();
            key   = entryElement.getAttributeValue( ATT_KEY );
            value = entryElement.getAttributeValue( ATT_VALUE );
            map.put( key, value );
        }
        
        return map;
    }
}
