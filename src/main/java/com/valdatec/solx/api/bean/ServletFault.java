/*
 * Represents a SOAP-style servlet fault: the constructor passes the fault code "Servlet" and a
 * fixed fault actor up to Fault, and toElement writes it under the name held in
 * ApiIF.SOAP_FAULT_SERVLET.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.ApiIF;

import org.jdom.Element;

public class ServletFault extends Fault {
	public static final String COPYRIGHT = "Copyright 2002 Acme Software, Inc.  All rights reserved.";

	public ServletFault(Element element) {
		super(element);
	}

	public ServletFault(String faultstring, int code, String detailMessage) {
		super("Servlet", faultstring, "Bluestone Application Error", code, detailMessage);
	}
	
	public Element toElement() {
		return toElement(getElementName());
	}
	
	public static String getElementName() {
		return ApiIF.SOAP_FAULT_SERVLET;
	}
	
}
