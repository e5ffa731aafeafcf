package com.valdatec.solx.api.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Element;

/**
 * Provides useful utility methods for use with JDOM.
 */
public class ApiJDOM
{
    // Element names.
    public static final String ELE_MAP      = "Map";
    public static final String ELE_ENTRY    = "Entry";
        
    // Attribute names.
    public static final String ATT_KEY   = "key";
    public static final String ATT_VALUE = "value";
        
    /**
     * Creates an XML element from a string Map.
     * @param map the map.
     * @return the XML element representing the String map.
     */
    public static Element createStringMapElement( Map map )
    {
        return createStringMapElement( map, ELE_MAP );
    }
        
    /**
     * Creates an XML element from a string Map.
     * @param map the map.
     * @param elementName the name of the Map element
     * @return the XML element representing the String map.
     */
    public static Element createStringMapElement( Map map, String elementName )
    {
        // Each entry becomes an Entry child with key and value attributes, in the map's iteration
        // order. Keys and values must be Strings, or the cast throws ClassCastException.
        Element mapElement = new Element( elementName );
        
        Map.Entry entry;
        Element entryElement;
        for( Iterator it = map.entrySet().iterator(); it.hasNext(); )
        {
            entry = (Map.Entry)it.next();
            entryElement = new Element( ELE_ENTRY );
            mapElement.addContent( entryElement );
            entryElement.setAttribute( ATT_KEY, (String)entry.getKey() );
            // A null value is written as an empty value attribute, so reading it back gives ""
            // rather than null.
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
        // A TreeMap, so the result is ordered by key whatever the element order was. With
        // duplicate keys the later Entry wins.
        Map map = new TreeMap();
        // A null element yields an empty map rather than an exception.
        if (mapElement != null) {
            List entryElements = mapElement.getChildren( ELE_ENTRY );
            Iterator it = entryElements.iterator();
            Element entryElement;
            String key, value;
            while( it.hasNext() )
            {
                entryElement = (Element)it.next();
                key   = entryElement.getAttributeValue( ATT_KEY );
                // An Entry without a value attribute maps its key to null.
                value = entryElement.getAttributeValue( ATT_VALUE );
                map.put( key, value );
            }
        }
        
        return map;
    }

}
