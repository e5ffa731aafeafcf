/*
 * Represents a SOAP-style server fault: the constructors pass the fault code "Server" with the
 * caller's fault string, actor, code and detail message up to Fault, and keep a stack-trace string
 * here. toElement writes the fault under the name held in ApiIF.SOAP_FAULT_SERVER.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.ApiIF;

import org.jdom.Element;

public class ServerFault extends Fault {
	public static final String COPYRIGHT = "Copyright 2002 Acme Software, Inc.  All rights reserved.";

	private String m_stackTraceString;
	
	public ServerFault(Element element) {
		super(element);
	}
	
	public ServerFault(String faultstring, String faultactor, int code, String detailMessage, String stackTrace) {
		super("Server", faultstring, faultactor, code, detailMessage);
		m_stackTraceString = stackTrace;
	}
	
	public ServerFault(String faultstring, int code, String detailMessage, String stackTrace) {
		// Callers that give no fault actor get a fixed actor string.
		this(faultstring, "Bluestone Application Error", code, detailMessage, stackTrace);
	}

	public String getStackTraceString() { return m_stackTraceString; }
	public void setStackTraceString(String stackTraceString) { m_stackTraceString = stackTraceString; }
	
	public Element toElement() {
		return toElement(getElementName());
	}
	
	/**
	 * Static, so the element name is available without an instance.
	 */
	public static String getElementName() {
		return ApiIF.SOAP_FAULT_SERVER;
	}
	
}
