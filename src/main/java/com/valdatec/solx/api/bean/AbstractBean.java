package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.BeanIF;
import com.valdatec.solx.api.util.ApiUtils;
import com.valdatec.solx.api.util.BeanConverter;

import java.util.Map;

import org.jdom.Element;

/**
 * This class is the base class for beans used in or returned by the API calls.
 * <p>
 * The toString method is delegated to <code>BeanConverter</code>.
 */
public abstract class AbstractBean implements BeanIF
{
    public static final String COPYRIGHT = "Copyright 2002 Example Vendor Corp.  All rights reserved.";

    // no-arg constructor
    protected AbstractBean()
    {
    }

    /**
     * Create the bean by pulling values from the <code>Element</code>.
     */
    protected AbstractBean(Element element)
    {
        // Runs before any subclass field initializers, so a subclass field given an initial value
        // would overwrite what the converter set here.
        BeanConverter.elementToBean(element, this);
    }

    /**
     * Create the bean by pulling values from the <code>Map</code>.
     */
    protected AbstractBean(Map values)
    {
        // The same ordering applies: subclass field initializers run after the map values are
        // copied in.
        BeanConverter.mapToBean(values, this);
    }

    /**
     * Gets all the properties for the bean as a string.
     */
    public String toString()
    {
        // Classification and DeployedObjectInfo replace this with shorter forms of their own.
        return BeanConverter.beanToString(this);
    }

    /**
     * toElement - creates a default <code>Element</code> for the bean using its class name
     * 
     *@return the marshalled bean.
     */
    public Element toElement()
    {
        // Goes through the static form, so the wrapper element is named after this object's class
        // as ApiUtils reports it.
        return toElement(this);
    }

    /**
     * toElement - creates a default <code>Element</code> for the bean with
     * the given name
     *
     *@param elementName the name of the wrapper element
     *@return the marshalled bean.
     */
    public Element toElement(String elementName)
    {
        return BeanConverter.beanToElement(this, elementName);
    }

    /**
     * Creates a wrapper element for the given bean using the bean's class name.
     *@param bean the <code>BeanIF</code> to convert
     *@return the converted bean
     */
    static public Element toElement(final BeanIF bean)
    {
        // The element name is whatever ApiUtils.getClassName gives for the runtime class of the
        // bean.
        return BeanConverter.beanToElement(bean,
                ApiUtils.getClassName(bean));
    }

    /**
     * Creates the expected name for the beans root element.
     *@param clazz the object to get the name - must be the extending class
     *@returns the element name
     */
    static public String getElementName(Object clazz)
    {
        return ApiUtils.getClassName(clazz);
    }

    /**
     * Creates the expected name for the beans root element.
     *@param clazz the class to get the name - must be the extending class
     *@returns the element name
     */
    static public String getElementName(Class clazz)
    {
        return ApiUtils.getClassName(clazz);
    }
}
