/*
 * Abstract request that names a list of target objects as strings and carries two include flags.
 * Its constructors take none, one or many objects, or rebuild the request from an element or a map
 * through AbstractRequest.
 */
package com.valdatec.solx.api.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public abstract class ListRequest extends AbstractRequest {

    private static final String COPYRIGHT = "Copyright 2003 Example Software Corp.  All rights reserved.";

    private List m_objects;
    private boolean m_includeInputFiles;
    private boolean m_includeDbConnInfo;

    /**
     * Leaves the list null. addObject creates it on first use, but getObjects returns null until
     * then.
     */
    public ListRequest(String user) {
        super(user);
    }

    public ListRequest(String object, String user) {
        super(user);
        m_objects = new ArrayList();
        m_objects.add(object);
    }

    /**
     * Keeps the caller's list rather than a copy of it.
     */
    public ListRequest(List objects, String user) {
        super(user);
        m_objects = objects;
    }


    public ListRequest(Element element) {
        super(element);
    }

    public ListRequest(Map map) {
        super(map);
    }

    public List getObjects() {
        return m_objects;
    }

    public void setObjects(List object) {
        this.m_objects = object;
    }

    public boolean getIncludeInputFiles() {
        return m_includeInputFiles;
    }

    public void setIncludeInputFiles(boolean bool) {
        this.m_includeInputFiles = bool;
    }
    
    public boolean getIncludeDbConnInfo() {
        return m_includeDbConnInfo;
    }

    public void setIncludeDbConnInfo(boolean bool) {
        this.m_includeDbConnInfo = bool;
    }
    
    /**
     * Creates the list lazily, so this works after the user-only, element or map constructors.
     * Duplicates are kept.
     */
    public void addObject(String object) {
        if (m_objects == null) {
            m_objects = new ArrayList();
        }
        m_objects.add(object);
    }

}
