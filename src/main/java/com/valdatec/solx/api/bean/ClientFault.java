package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.ApiIF;

import org.jdom.Element;

/**
 * Client fault class containing the SOAP specified data.
 */
public class ClientFault extends Fault
{
    private static final String COPYRIGHT = "Copyright 2002 Example Vendor Corp.  All rights reserved.";

    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     * <p>
     *
     * @param element   the XML element.
     */
    public ClientFault(final Element element)
    {
        super(element);
    }

    /**
     * Object-creating constructor.
     * <p>
     *
     * @param rootCause   the fault string.
     * @param faultId   the fault code.
     * @param detail   the detail message.
     */
    public ClientFault(final String rootCause, final int faultId, final String detail)
    {
        // The first and third values passed to Fault are the same for every client fault; only the
        // root cause, id and detail vary.
        super("Client",
              rootCause,
              "Example Vendor Application Error",
              faultId,
              detail);
    }

    public Element toElement()
    {
        // Uses the fixed name "ClientFault" instead of the class-name default, so the element name
        // does not follow the runtime class.
        return toElement(getElementName());
    }

    public static String getElementName()
    {
        return ApiIF.SOAP_FAULT_CLIENT;
    }
}
