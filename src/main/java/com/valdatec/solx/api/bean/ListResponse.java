/*
 * Abstract response holding a list of deployed-object beans. When built from an element, it scans
 * the direct children and rebuilds only those named for DeployedProjectInfo or
 * DeployedWorkflowInfo. toElement writes each held object back as a child after the base element's
 * content.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.BeanIF;
import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.api.util.BeanConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public abstract class ListResponse extends SuccessResponse implements ErrorIF {

    public static final String COPYRIGHT = "Copyright 2003 Example Software Corp.  All rights reserved.";

    private List m_objects;

    /**
     * Starts with an empty list so addObject and toElement work at once.
     */
    public ListResponse() {
       this(new ArrayList());
    }

    /**
     * The list must not be null, because addObject and toElement use it without a check.
     */
    public ListResponse(List objects) {
        m_objects = objects;
    }

    /**
     * Rebuilds the deployed project and workflow entries from the child elements.
     */
    public ListResponse(Element element) {
        super(element);
        m_objects = new ArrayList();
        List children = element.getChildren();
        Iterator iterator = children.iterator();
        Element child;
        for (; iterator.hasNext(); ) {
            child = (Element) iterator.next();
            // Each child name is compared with the element names those two classes map to, and a
            // child that matches neither is skipped.
            if (getElementName(DeployedProjectInfo.class).equals(child.getName())) {
                m_objects.add(new DeployedProjectInfo(child));
            }
            else if (getElementName(DeployedWorkflowInfo.class).equals(child.getName())) {
                m_objects.add(new DeployedWorkflowInfo(child));
            }
        }
    }

    public List getObjects() {
        return m_objects;
    }

    public void addObject(DeployedObjectInfo object) {
        m_objects.add(object);
    }

    public String toString() {
        return BeanConverter.beanToString(this);
    }

    public Element toElement() {
        Element element = super.toElement();
        Iterator iterator = m_objects.iterator();
        Element objectElement;
        BeanIF object;
        for (; iterator.hasNext();) {
            // Every entry must implement BeanIF, or this cast throws ClassCastException.
            object = (BeanIF) iterator.next();
            objectElement = object.toElement();
            element.addContent(objectElement);
        }
        return element;
    }

}
