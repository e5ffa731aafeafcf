/*
 * Base for successful responses that adds no fields, only the empty and element constructors.
 */
package com.valdatec.solx.api.bean;

import org.jdom.Element;

public class SuccessResponse extends AbstractBean {
	private static final String COPYRIGHT = "Copyright 2002 Acme Software, Inc.  All rights reserved.";

	
	public SuccessResponse() {}
	
	public SuccessResponse(Element element) {
		super(element);
	}
	
}
