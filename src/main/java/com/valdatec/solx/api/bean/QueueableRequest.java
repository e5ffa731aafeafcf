/*
 * Abstract request that adds a queue ID to AbstractRequest. None of the three constructors sets
 * the ID, so it stays null until setQueueID is called.
 */
package com.valdatec.solx.api.bean;

import java.util.Map;

import org.jdom.Element;

public abstract class QueueableRequest extends AbstractRequest {

    public static final String COPYRIGHT = "Copyright 2004 Example Software Corp.  All rights reserved.";

    private String m_queueID;

    public QueueableRequest(String user) {
        super(user);
    }

    public QueueableRequest(Element element) {
        super(element);
    }

    public QueueableRequest(Map map) {
        super(map);
    }

    public String getQueueID() {
        return m_queueID;
    }

    public void setQueueID(String queueID) {
        this.m_queueID = queueID;
    }

}
