/*
 * Collects string constants shared by the API: servlet names, the SOAP envelope namespace prefix
 * and URL, HTTP Content-Type values, SOAP element names, and the element and attribute names used
 * when reporting faults. Fields declared in an interface are implicitly public, static and final,
 * so implementing or importing classes can use these names directly as compile-time constants.
 */
package com.valdatec.solx.api.iface;

/**
 * Interface for API constants.
 */

public interface ApiIF
{
  /** Servlet name values */

  public static final String SERVLET_PERPLEXITY   = "Perplexity";
  public static final String SERVLET_PROJECT_LIST = "ProjectList";
  public static final String SERVLET_QUEUE        = "Queue";
  public static final String SERVLET_REAL_TIME    = "Rt";
  public static final String SERVLET_WFG_RT       = "WfgRt";
  public static final String SERVLET_WFG_JOB_LIST = "WfgJobList";
  public static final String SERVLET_WORKFLOW_LIST = "WorkflowList";
  public static final String SERVLET_XFM_RT       = "XfmRt";
  
  /** The SOAP Envelope's namespace */

  public static final String NAMESPACE_SOAP       = "soap";

  /** Namespace URL's */

  public static final String NAMESPACE_SOAP_URL            = "http://www.w3.org/2001/12/soap-envelope";

  /** HTTP Content-Type header values */

  public static final String CONTENT_TYPE_BINARY  = "application/octet-stream";
  /**
   * The XML content type includes a charset parameter naming UTF-8, so XML bodies labelled with it
   * are declared to be in that encoding.
   */
  public static final String CONTENT_TYPE_XML     = "text/xml;charset=utf-8";

  /** SOAP Element names */

  public static final String SOAP_ENVELOPE        = "Envelope";
  public static final String SOAP_BODY            = "Body";

  /** SOAP Elements for reporting faults */

  public static final String SOAP_FAULT           = "Fault";
  public static final String SOAP_FAULT_CLIENT    = "ClientFault";
  public static final String SOAP_FAULT_SERVER    = "ServerFault";
  public static final String SOAP_FAULT_SERVLET   = "ServletFault";
  /**
   * faultcode, faultstring, faultactor and detail match the lower-case child element names of a
   * standard SOAP fault, and SOAP element lookups are case-sensitive.
   */
  public static final String SOAP_FAULT_CODE      = "faultcode";
  public static final String SOAP_FAULT_STRING    = "faultstring";
  public static final String SOAP_FAULT_ACTOR     = "faultactor";
  public static final String SOAP_FAULT_DETAIL    = "detail";

  /** Attributes within the SOAP_FAULT_DETAIL element */

  public static final String OR_FAULT_DETAIL_MSG  = "message";
  public static final String OR_FAULT_DETAIL_CODE = "code";
}
