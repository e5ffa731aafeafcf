package com.valdatec.solx.api.iface;

import org.jdom.Element;

/**
 * Interface for mapping the AbstractBean to an Element.
 */
public interface BeanIF
{
    /**
     * Builds the JDOM element for a bean. The beans shown here also take an Element in a
     * constructor.
     */
    public Element toElement();
}
