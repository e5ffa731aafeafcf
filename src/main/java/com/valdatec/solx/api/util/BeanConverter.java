package com.valdatec.solx.api.util;

import com.valdatec.solx.api.bean.AbstractBean;
import com.valdatec.solx.api.iface.BeanIF;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/* <p>
 * Class:  BeanConverter
 * <p>
 * Provides 'generic' utility methods for converting between beans and XML
 * elements, and beans and url query strings.
 * The conversion to JDOM Elements is driven by bean methods.  For every
 * private field with name 'X', there must exist a public setter method with
 * the name 'setX' (and the exact same arguments), and a public getter method
 * with the name 'getX' (and no arguments).  Variables without set and get
 * methods will not be converted by this generic method!  The set and get
 * methods should have a 1:1 correspondence with private core data members
 * (with exception of the special cases List<String> and String[], see below).
 *
 * <br>
 *
 * The conversion back from JDOM Element to bean is accomplished with
 * reflection, and the methods follow the same 'set' naming convention as for
 * the bean-to-element conversion.  For primitives and Strings, this conversion
 * is done automatically using the set methods.
 *
 * <br>
 *
 * For instance, given the variable 'm_myVar' in the subclass of AbstractBean,
 * there must be a 'setMyVar' and a 'getMyVar' method.
 *
 * <br>
 *
 * The conversion is done for the bean's class and all of its superclasses
 * that implement BeanIF.
 *
 * <p>
 *
 * The following types are handled out of the box:  int, long, double,
 * float, boolean, char, String.
 *
 * <p>
 *
 * The following field names are currently processed by default for xml
 * elements:
 * <pre>
 *         field with m_ at the start->subElement
 *         field with ma_ at the start->attribute
 *         field my_ImmediateData->Data (immediate)
 *         field mc_ImmediateData->Data (immediate, CDATA)
 * </pre>
 */
public class BeanConverter
{
    public static final String COPYRIGHT = "Copyright 2002 Example Corp.  All rights reserved.";

    private static final String ENCODING = "UTF-8";

    private static final String IMMEDIATE_DATA = "ImmediateData";

    /**
     * Fills the bean one class level at a time, starting with the runtime class and moving up
     * while the superclass is still a bean. Each level only sees the fields it declares itself,
     * since lookups use getDeclaredField.
     */
    public static void elementToBean( Element element, BeanIF bean )
    {
        Class objClass = bean.getClass();

        do
        {
            elementToBean( element, bean, objClass );
            objClass = objClass.getSuperclass();

        } while( isBean( objClass ) );
    }

    /**
     * Sets the bean's fields declared in the given class from the element.
     *
     * @param element the element to read.
     * @param bean the bean to fill.
     * @param objClass the class of the object or the class of one of the
     *                 object's superclasses.
     */
    private static void elementToBean( Element element, BeanIF bean, Class objClass )
    {
        // Add the attributes of the element to the bean
        List atts = element.getAttributes();
        // Each attribute goes to a ma_ field of this class level. Failures are printed and
        // skipped, so one bad attribute does not stop the rest.
        Attribute att;
        for( Iterator iterator = atts.iterator(); iterator.hasNext(); )
        {
            att = (Attribute)iterator.next();
            try
            {
                addChildToBean( att.getName(), att.getValue(), true, false, bean, objClass );
            }
            catch( Exception e  )
            {
                e.printStackTrace();
            }
        }

        // The element's own text, CDATA included, is offered to a field named my_ImmediateData or
        // mc_ImmediateData. When child elements are present, this text includes any whitespace
        // between them.
        String text = element.getText();
        if( text != null )
        {
            try
            {
                addChildToBean( IMMEDIATE_DATA, text, false, true, bean, objClass );
            }
            catch( Exception e  )
            {
                e.printStackTrace();
            }
        }

        // Get the children of this element and add it to the bean.
        Element child;
        // Each child is handled on its own; an exception for one child is printed and the rest
        // continue.
        List children = element.getChildren();
        Iterator iterator = children.iterator();
        while( iterator.hasNext() )
        {
            child = (Element)iterator.next();
            try
            {
                addChildElementToBean( child, bean, objClass );
            }
            catch( Exception e  )
            {
                e.printStackTrace();
            }
        }
    }

    private static void addChildElementToBean( Element element, BeanIF bean, Class beanClass ) throws InvocationTargetException, IllegalAccessException
    {
        String name = element.getName();

        // A child with children of its own is read as a list. For example,
        // <items><item>a</item><item>b</item></items> needs a field m_items in this class and
        // passes ["a", "b"]. Only each item's text is kept; item names are not checked. With no
        // such field or no fitting setter, the child is skipped silently.
        if( element.getChildren().size() > 0 )
        {
            // The element has children: set their texts as a list or array of strings.
            try
            {
                // !!!  NOTE This is to prevent a crash in the case of non-list element.  Inelegant but workable.
                beanClass.getDeclaredField("m_"+name);

                Method setMethod;
                try
                {
                    // The List setter is tried first; the String[] setter is only looked up when
                    // no List setter exists.
                    setMethod = beanClass.getMethod("set"+getTitledName( name ), List.class );
                    List childList = new ArrayList();
                    Element listElement;
                    for( Iterator iterator = element.getChildren().iterator(); iterator.hasNext(); )
                    {
                        listElement = (Element)iterator.next();
                        childList.add( listElement.getText() );
                    }

                    setMethod.invoke( bean, new Object[]{childList} );
                }
                catch( NoSuchMethodException e )
                {
                    setMethod = beanClass.getMethod("set"+getTitledName( name ), String[].class );
                    String[] strings = new String[element.getChildren().size()];
                    Element listElement;
                    int i = 0;
                    for( Iterator iterator = element.getChildren().iterator(); iterator.hasNext(); )
                    {
                        listElement = (Element)iterator.next();
                        strings[i++] = listElement.getText();
                    }

                    setMethod.invoke( bean, new Object[]{strings} );
                }
            }
            catch( java.lang.NoSuchFieldException ex ) { }
            catch( java.lang.NoSuchMethodException ex ) { }
        }
        else
        {
            // Get the text of the element.
            String strValue = element.getText();
            // A child without children, including an empty list element, is treated as a scalar m_
            // field. A List or array field then gets nothing set.
            addChildToBean( name, strValue, false, false, bean, beanClass );
        }
    }

    /**
     * The field prefix follows the flags: ma_ for attributes, my_ for immediate data (mc_ when
     * the class declares a CDATA field), m_ otherwise. The setter must take exactly the field's
     * declared type. A missing field or setter, or an unparsable number, leaves the bean unchanged
     * without an error.
     */
    private static void addChildToBean( String name, String strValue, boolean isAttribute, boolean isImmediateData, BeanIF bean, Class beanClass ) throws InvocationTargetException, IllegalAccessException
    {
        try
        {
            String prefix;
            if( isAttribute )
                prefix = "ma_";
            else if( isImmediateData )
                prefix = hasDeclaredField( beanClass, "mc_"+name ) ? "mc_" : "my_";
            else
                prefix = "m_";

            // Find the method to set the attribute value.
            Field field = beanClass.getDeclaredField( prefix+name );
            Class type = field.getType();
            Method set = beanClass.getMethod("set"+getTitledName( name ), new Class[]{ type} );
            Object value = null;

            // Only String and the listed primitives are converted; any other field type leaves
            // value null and nothing is set. A char is read as its numeric code, e.g. "65" gives
            // 'A', matching how convertBean writes it. A boolean is true only for "true", ignoring
            // case.
            if( type == String.class ) value  = strValue;
            else if( type == char.class ) value = new Character( (char)new Integer( strValue ).intValue() );
            else if( type == int.class ) value = new Integer( strValue );
            else if( type == long.class ) value = new Long( strValue );
            else if( type == float.class ) value = new Float( strValue );
            else if( type == double.class ) value = new Double( strValue );
            else if( type == boolean.class ) value = Boolean.valueOf(strValue);

            if( value != null )
                // Set the value in the bean.
                set.invoke( bean, new Object[]{value} );
        }
        catch( java.lang.NoSuchFieldException ex ) { }
        catch( java.lang.NoSuchMethodException ex ) { }
        catch( NumberFormatException ex ) { }
    }

    /**
     * Sets the bean's values from the parameters in the map.
     * @param map The map of parameter names to String[] values
     * @param bean The set and get methods will be queried to determine which method to call.
     */
    public static void mapToBean( Map map, BeanIF bean )
    {
        // Map values must be String[], one array per parameter name; any other value type throws
        // ClassCastException out of this method. Each class level is filled in turn, as in
        // elementToBean.
        Class objClass = bean.getClass();
        do
        {
            BeanConverter.mapToBean( map, bean, objClass );
            objClass = objClass.getSuperclass();
        } while( isBean( objClass ) );
    }

    private static void mapToBean( Map map, BeanIF bean, Class beanClass )
    {
        String name;
        String[] parameters;
        for( Iterator iterator = map.keySet().iterator(); iterator.hasNext();)
        {
            name = (String)iterator.next();
            parameters = (String[])map.get( name );
            try
            {
                // Any failure for one parameter, including the RuntimeException for a bad number,
                // is printed, and the remaining parameters are still applied.
                addParametersToBean( name, parameters, bean, beanClass );
            }
            catch( Exception e  )
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up m_<name> first. Without that field, a plural setter is used: parameter "item" with
     * values {"a","b"} calls setItems(List), or else setItems(String[]). This matches the singular
     * names beanAsUrlQueryString writes for list items. If neither exists, the parameter is
     * ignored. ma_ and immediate-data fields are never set from a map.
     */
    private static void addParametersToBean( String name, String[] parms, BeanIF bean, Class beanClass ) throws InvocationTargetException, IllegalAccessException
    {
        try
        {
            Class type;
            Method setMethod;
            try
            {
                // Find the method to set the attribute value.
                Field field = beanClass.getDeclaredField( "m_"+name );
                type = field.getType();
                setMethod = beanClass.getMethod("set"+getTitledName( name ), new Class[]{type} );
            }
            catch( NoSuchFieldException ex )
            {
                try
                {
                    // Find the method to set the attribute value.
                    type = List.class;
                    setMethod = beanClass.getMethod("set"+getTitledName( name )+"s", new Class[]{type} );
                }
                catch( NoSuchMethodException ex2 )
                {
                    type = String[].class;
                    setMethod = beanClass.getMethod("set"+getTitledName( name )+"s", new Class[]{type} );
                }
            }

            // An m_ field declared as List or String[] receives all values; a scalar field uses
            // only the first.
            if( type == List.class )
            {
                List childList = new ArrayList();
                for( int i=0; i<parms.length; i++ )
                    childList.add( parms[i] );

                // Set the value in the bean.
                setMethod.invoke( bean, new Object[]{childList} );
            }
            else if( type == String[].class )
            {
                String[] childArray = new String[parms.length];
                for( int i=0; i<parms.length; i++ )
                    childArray[i] = parms[i];

                // Set the value in the bean.
                setMethod.invoke( bean, new Object[]{childArray} );
            }
            else
            {
                // An empty array throws ArrayIndexOutOfBoundsException here. A field type other
                // than String and the listed primitives gets the raw String, which the reflective
                // call rejects.
                String parm = parms[0];
                Object value = parm;
                if( type == int.class ) value = new Integer( parm );
                else if( type == char.class ) value = new Character( (char)new Integer( parm ).intValue() );
                else if( type == long.class ) value = new Long( parm );
                else if( type == float.class ) value = new Float( parm );
                else if( type == double.class ) value = new Double( parm );
                else if( type == boolean.class ) value = Boolean.valueOf( parm );

                // Set the value in the bean.
                setMethod.invoke( bean, new Object[]{value} );
            }
        }
        catch( java.lang.NumberFormatException ex )
        {
            // Rethrown with the field and value named; mapToBean catches and prints it.
            String msg = "Bean Converter Number format exception. Variable=m_"+name + ", value="+parms[0];
            throw new RuntimeException( msg, ex );
        }
        catch( NoSuchMethodException ex2 ) { }
    }

    /**
     * Returns the root element with the given name for the bean.  Accessor
     * methods must be used to determine which bean variables are converted to
     * XML, so they should be thorough and consistent.  This method operates on
     * all superclasses that implement BeanIF.
     *
     * @param bean The bean to turn into an element
     * @param name The name of the root element
     */
    public static Element beanToElement( BeanIF bean, String name )
    {
        // Fields of the runtime class come first, then each superclass up the bean hierarchy.
        // Within one class the order follows getDeclaredFields, which Java does not guarantee.
        Element root = new Element( name );
        Class objClass = bean.getClass();

        do
        {
            convertBean( bean, objClass, root, null );
            objClass = objClass.getSuperclass();

        } while( isBean( objClass ) );

        return root;
    }

    /**
     * Returns the URL query string for the bean.  Accessor
     * methods must be used to determine which bean variables are converted,
     * so they should be thorough and consistent.  This method operates on
     * all superclasses that implement BeanIF.
     *
     * @param bean The bean to turn into a url query string
     */
    public static String beanAsUrlQueryString( BeanIF bean )
    {
        // Every pair is written with a trailing '&', so dropping the last character removes it.
        // With no pairs only "?" is left; it is dropped too and null is returned. Example: m_str
        // "a b" and m_int 42 give "?str=a+b&int=42", in the same field order as beanToElement.
        StringBuffer sb = new StringBuffer( "?" );
        Class objClass = bean.getClass();

        do
        {
            convertBean( bean, objClass, null, sb );
            objClass = objClass.getSuperclass();

        } while( isBean( objClass ) );

        // Remove the trailing '&' (or the '?' if nothing was added).
        sb.setLength( sb.length()-1 );

        // Return the string or null if no content.
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Writes to the element when it is non-null and to the buffer when that is non-null; callers
     * pass one of them.
     */
    private static void convertBean( BeanIF bean, Class beanClass, Element element, StringBuffer sb )
    {
        Method getMethod;
        Method setMethod;

        Field[] fields = beanClass.getDeclaredFields();
        for( int i=0; i<fields.length; i++ )
        {
            boolean isAttribute = false;
            boolean isImmediateData = false;
            boolean isCDATA = false;

            String name = fields[i].getName();

            // The field name picks the output form: m_x becomes a child element x, ma_x an
            // attribute x, my_ImmediateData text of the root, and mc_ImmediateData a CDATA
            // section. Other fields are ignored. A private field named exactly m_ or ma_ leaves an
            // empty name, and getTitledName then throws out of the conversion.
            if( name.indexOf("m_") == 0 )
            {
                // Remove the preceeding 'm_', and keep as element name.
                name = name.substring( 2 );
            }
            else if( name.indexOf("ma_") == 0 )
            {
                // Remove the preceeding 'ma_', and keep as attribute name.
                isAttribute = true;
                name = name.substring( 3 );
            }
            else if( name.equals( ("my_"+IMMEDIATE_DATA) ) )
            {
                // This is used for immediate data; set it as the name.
                isImmediateData = true;
                name = name.substring( 3 );
            }
            else if( name.equals( ("mc_"+IMMEDIATE_DATA) ) )
            {
                // This is used for immediate data; set it as the name.
                name = name.substring( 3 );
                isImmediateData = true;
                isCDATA = true;
            }
            else
                continue;

            // Get the modifier for this field.
            int mod = fields[i].getModifiers();

            // Only private fields are converted, and only when a public no-argument getter and a
            // public setter taking exactly the field type both exist. Otherwise the lookup failure
            // is swallowed and the field is left out.
            if( Modifier.isPrivate( mod ) )
            {
                // This is a private variable, find its set and get methods.
                Class type = fields[i].getType();
                String titledName = getTitledName( name );
                String getName = "get"+titledName;
                String setName = "set"+titledName;
                try
                {
                    getMethod = beanClass.getMethod( getName, (Class[])null );
                    setMethod = beanClass.getMethod( setName, new Class[]{type} );

                    // Only consider it if both the set and get methods are public.
                    if( Modifier.isPublic( getMethod.getModifiers() ) &&
                        Modifier.isPublic( setMethod.getModifiers() ) )
                    {
                        Object value = getMethod.invoke( bean, (Object[])null );

                        // Only add the child if there is a value.
                        if( value != null )
                        {
                            // List and String[] fields are only written when their name ends in
                            // 's', and their items are named without it. For m_items holding "a"
                            // and null, this gives <items><item>a</item><item/></items> or
                            // "item=a&item=&". Null items become empty strings.
                            if( type == List.class )
                            {
                                // This is a List<String>, which is treated in a special
                                // way.  First, the variable name must end in 's'
                                // (of course).  All of the children of this element are
                                // added such that they have a name of the list name,
                                // without the 's'.
                                if( name.endsWith( "s" ) )
                                {
                                    String itemName = name.substring( 0, name.length()-1 );
                                    // Add the root element with the name of the variable
                                    // (i.e. including the 's').
                                    Element listElement = null;
                                    if( element != null )
                                    {
                                        listElement = new Element( name );
                                        element.addContent( listElement );
                                    }

                                    List items = (List)value;
                                    String itemStr;
                                    String encoded;
                                    for( Iterator iterator = items.iterator(); iterator.hasNext(); )
                                    {
                                        Object item = iterator.next();
                                        itemStr = item == null ? "" : item.toString();
                                        if( element != null )
                                        {
                                            listElement.addContent( new Element(itemName).addContent(itemStr) );
                                        }

                                        if( sb != null )
                                        {
                                            // It is necessary to encode the url itself in case it
                                            // has any invalid characters.
                                            encoded = URLEncoder.encode( itemStr, ENCODING );
                                            sb.append( itemName ).append('=').append( encoded ).append('&');
                                        }
                                    }
                                }
                            }
                            else if( type == String[].class )
                            {
                                // This is a String[], treated like a List: the items
                                // get the name of the variable without the 's', which
                                // must exist.
                                if( name.endsWith( "s" ) )
                                {
                                    String itemName = name.substring( 0, name.length()-1 );
                                    String str;

                                    // Add the root element with the name of the variable
                                    // (i.e. including the 's').
                                    Element listElement = null;
                                    if( element != null )
                                    {
                                        listElement = new Element( name );
                                        element.addContent( listElement );
                                    }

                                    // Iterate through the array, adding each string.
                                    String encoded;
                                    String[] strings = (String[])value;
                                    for( int j=0; j<strings.length; j++ )
                                    {
                                        str = strings[j];
                                        str = str == null ? "" : str;
                                        if( element != null )
                                        {
                                            listElement.addContent( new Element(itemName).addContent(str) );
                                        }

                                        if( sb != null )
                                        {
                                            // It is necessary to encode the url itself in case it
                                            // has any invalid characters.
                                            encoded = URLEncoder.encode( str, ENCODING );
                                            sb.append( itemName ).append('=').append( encoded ).append('&');
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // A char is written as its numeric code, e.g. 'A' as "65", which
                                // addChildToBean parses back with Integer.
                                if( type == char.class ) value = new Integer( ((Character)value).charValue() );

                                if( element != null )
                                {
                                    if( isAttribute )
                                        element.setAttribute( name, value.toString() );
                                    else if( isImmediateData )
                                    {
                                        if( isCDATA )
                                            element.addContent( new CDATA( value.toString() ) );
                                        else
                                            element.addContent( value.toString() );
                                    }
                                    else
                                        element.addContent( new Element(name).addContent(value.toString()) );
                                }

                                // Scalar pairs use the field name without its prefix, so ma_ and
                                // m_ fields look the same in a query string.
                                if( sb != null )
                                {
                                    // It is necessary to encode the url itself in case it
                                    // has any invalid characters.
                                    String encoded = URLEncoder.encode( value.toString(), ENCODING );
                                    sb.append( name ).append('=').append( encoded ).append('&');
                                }
                            }
                        }
                    }
                }
                catch( Exception e ){}
            }
        }
    }

    /**
     * Convenience method for the common operation of pretty-printing this bean.
     * This calls bean.toElement() and returns it in pretty-printed XML, or the
     * bean's class name if the output fails.
     */
    public static String beanToString( BeanIF bean ) 
    {
        // The bean's own toElement decides the output; the class name is returned only if writing
        // fails.
        Element element = bean.toElement();
        XMLOutputter outputter = new XMLOutputter( Format.getPrettyFormat() );
        StringWriter w = new StringWriter();
        try
        {
            outputter.output( element, w );
            return w.toString();
        }
        catch (IOException io)
        {
            // this shouldn't happen since we are doing a string writer, but we
            //   need to catch the exception for correctness and compile-ability
            return bean.getClass().getName();
        }
    }

    /**
     * Returns the title version of a name, i.e. foo -> Foo
     *
     * @param name The name to title case.
     */
    protected static String getTitledName( String name )
    {
        // Only the first character is upper-cased: "strAtt" gives "StrAtt". An empty name throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = name.toCharArray();
        char ch = chars[0];
        ch = Character.toUpperCase(ch);
        chars[0] = ch;

        return new String( chars );
    }

    /**
     * Returns true if the given class itself declares a field with the given name.
     */
    private static boolean hasDeclaredField( Class cls, String fieldName )
    {
        try
        {
            cls.getDeclaredField( fieldName );
            return true;
        }
        catch( NoSuchFieldException ex )
        {
            return false;
        }
    }

    /**
     * Returns true if the given class implements BeanIF somewhere in its
     * hierarchy.
     * @param cls the class.
     * @return true if the given class implements BeanIF somewhere in its
     *         hierarchy.
     */
    private static boolean isBean( Class cls )
    {
        // First check if it directly implements the interface.
        Class[] interfaces = cls.getInterfaces();
        // Only interfaces a class lists directly are compared, so BeanIF reached only through a
        // sub-interface is not detected. Since superclasses are searched, every subclass of a bean
        // class counts as a bean. The hierarchy walks in this class therefore stop just above the
        // topmost class listing BeanIF.
        for( int i=0; i<interfaces.length; i++ )
        {
            if( interfaces[i] == BeanIF.class )
                return true;
        }

        // Now recurse up the superclasses.
        cls = cls.getSuperclass();
        // Object's superclass is null, which ends the search with false.
        if( cls != null )
            return isBean( cls );

        return false;
    }

    /**
     * For testing.
     */
    public static void main( String[] args )
    {
        // Prints a sample bean and then the same bean rebuilt from its element, so the two can be
        // compared.
        System.out.println( "Original:\n" + beanToString(new MyTest()) );
        Element element = new MyTest().toElement();
        MyTest test = new MyTest( element );
        System.out.println( "\nConverted:\n" + beanToString(test) );
    }

    private static class MyTest extends AbstractBean
    {
        private String m_str;
        private int    m_int;
        private String ma_strAtt;
        private int    ma_intAtt;
        private String mc_ImmediateData;

        private MyTest( Element root )
        {
            super( root );
        }

        private MyTest()
        {
            super();
            m_str = "string";
            m_int = 42;
            ma_strAtt = "attributeString";
            ma_intAtt = 420;
            mc_ImmediateData = "Hello Pat";
        }

        public String getStr() { return m_str; }
        public void setStr( String str ) { m_str = str; }

        public int getInt() { return m_int; }
        public void setInt( int anInt ) { m_int = anInt; }

        public String getStrAtt() { return ma_strAtt; }
        public void setStrAtt( String s ) { ma_strAtt = s; }

        public int getIntAtt() { return ma_intAtt; }
        public void setIntAtt( int i ) { ma_intAtt = i; }

        public String getImmediateData() { return mc_ImmediateData; }
        public void setImmediateData( String s ) { mc_ImmediateData = s; }
    }
}
