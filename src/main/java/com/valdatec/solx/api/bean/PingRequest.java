/*
 * Minimal request with no fields of its own beyond what AbstractRequest holds. It is built from a
 * user name or from an element.
 */
package com.valdatec.solx.api.bean;

import org.jdom.Element;

public class PingRequest extends AbstractRequest {

    public static final String COPYRIGHT = "Copyright 2004 Sample Data Corp.  All rights reserved.";

    public PingRequest(String user) {
        super(user);
    }	

    public PingRequest(Element element) {
        super(element);
    }

}
