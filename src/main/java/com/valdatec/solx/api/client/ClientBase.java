package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AbstractRequest;
import com.valdatec.solx.api.bean.ClientFault;
import com.valdatec.solx.api.bean.Fault;
import com.valdatec.solx.api.bean.ServerFault;
import com.valdatec.solx.api.bean.ServletFault;
import com.valdatec.solx.api.bean.SuccessResponse;
import com.valdatec.solx.api.iface.ApiIF;
import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.api.util.ApiUtils;
import com.valdatec.solx.api.util.BeanConverter;
import com.valdatec.solx.api.util.ElementDumper;
import com.valdatec.solx.minicore.Brand;
import com.valdatec.solx.minicore.SaDetailException;
import com.valdatec.solx.minicore.ScConnectException;
import com.valdatec.solx.minicore.ScNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/*** AFTER-API ***************************************************************

DOCUMENTATION

@lc Parent superclass for client API classes.
@clientapi-exclude

*****************************************************************************/
public abstract class ClientBase
	implements ApiIF
{
	public static final String COPYRIGHT 
			=	"Copyright "
				+ "2002-2004 Demo Vendor Ltd.  All rights reserved.";

	/**
	 * Strips the parameters, giving "text/xml". The same value is sent as the accept header and is
	 * the prefix a SOAP response's content type must start with.
	 */
	private static final String SOAP_CONTENT_TYPE
		= CONTENT_TYPE_XML.substring(0, CONTENT_TYPE_XML.indexOf(';'));
	/**
	 * Static, so tracing is shared by every client in the JVM. toggleTrace flips it for all of
	 * them.
	 */
	private static boolean sm_trace;

	private Namespace m_soapNS;
	private String m_urlBase;
	private ScNetworkInfo m_networkInfo;

/** Constructor with Server info, NOT via URL.
@param host Name or IP address of SOLX server
@param port    Port number of SOLX server
@param isSSL Is HTTPS being used? */
protected ClientBase(String host, int port, boolean isSSL)
{
	setNetwork(host, port, isSSL);
	// Used both to build the outgoing envelope and to find Body in the reply. Both sides must use
	// this namespace URI.
	m_soapNS = Namespace.getNamespace
		(NAMESPACE_SOAP, NAMESPACE_SOAP_URL);
}   // End constructor(String host, int port, boolean isSSL)

/** @clientapi-exclude Takes server info as {@link ScNetworkInfo} object. */
protected ClientBase(ScNetworkInfo info)
	{ this(info.getHost(), info.getPort(), info.shouldEncrypt()); }

protected void setNetwork(ScNetworkInfo network)
	{ setNetwork(network.getHost(), network.getPort(), network.shouldEncrypt()); }

protected void setNetwork(String host, int port, boolean isSSL)
{
	final String urlRight = host + ':' + port + "/" + Brand.WEBAPPNAME + "/";
	if (isSSL)
		m_urlBase = "https://" + urlRight;
	else
		m_urlBase = "http://" + urlRight;

	// Kept in step with the URL base so getNetwork reports the same server.
	m_networkInfo = new ScNetworkInfo(host, port, isSSL);
}   // End setNetwork(String host, int port, boolean isSSL)

/** @clientapi-exclude Get network info for sending requests to servlets. */
public ScNetworkInfo getNetwork()
	{ return m_networkInfo; }

/** @clientapi-exclude Set tracing of HTTP processing. */
public static void setTrace(boolean turnOn)
	{ sm_trace = turnOn; }

/** @clientapi-exclude */
public static void toggleTrace()
	{ sm_trace = ! sm_trace; }

/** Send request to server and get JDOM element response.
@param jdomRequest Request to send to server
@param urlServlet Servlet name, see {@link com.valdatec.solx.api.iface.ApiIF}.
constants
@return Response as JDOM element, with root node set as the response name
@throws JDOMException Encapsulation of various errors that occurred,
doesn't really communicate the cause of the error
@throws IOException Some problem while communicating to the server
(e.g. socket disconnects, etc.)
@throws SaDetailException Indicates an error in the server response
@throws ScConnectException Indicates an error while trying to connect to
  Solx server from URL link */
protected Element getResponse(
		AbstractRequest jdomRequest,
		String urlServlet)
	throws JDOMException, IOException,
		ScConnectException, Fault, SaDetailException
{
	// Faults arrive as ordinary response elements and are turned into exceptions here.
	Element rawResponse = getResponse(
		jdomRequest, null, null, urlServlet, CONTENT_TYPE_XML);
	checkForFault(rawResponse);
	return rawResponse;
}   // End getResponse(AbstractRequest, String)

/** Send request to server and get JDOM element response.
@param jdomRequest Request to send to server
@param urlQueryString URL-style data name=value pairs separated by &,
appended to the servlet URL.  May be null.
@param localFilePath Optional local file path
@param urlServlet Servlet name, see {@link com.valdatec.solx.api.iface.ApiIF}.
constants
@param contentType MIME content type for header.  Supports either
"text/xml;charset=utf-8" for SOAP or "application/octet-stream" for streaming file data.
@return Response as JDOM element, with root node set as the response name
@throws JDOMException Encapsulation of various errors that occurred,
doesn't really communicate the cause of the error
@throws IOException Some problem while communicating to the server
(e.g. socket disconnects, etc.)
@throws SaDetailException Indicates an error in the server response
@throws ScConnectException Indicates an error while trying to connect to
  Solx server from URL link
@clientapi-exclude Designed for internal use */
protected Element getResponse(
		AbstractRequest jdomRequest,
		String urlQueryString,
		String localFilePath,
		String urlServlet,
		String contentType)
	throws IOException, ScConnectException,
		Fault, SaDetailException, JDOMException
{
	// A null request sends no SOAP body. File uploads use this, with their parameters carried in
	// the query string.
	Element requestElement
		= jdomRequest == null ? null : jdomRequest.toElement();
	// The delay before retry n is 50 + 100·(n−1) ms. With the default of 20 retries, the waits add
	// up to 20 s.
	int retries = jdomRequest == null 
		? AbstractRequest.RETRY_COUNT
		: jdomRequest.getRetryCount();

	if (sm_trace)
	{
		System.out.println("\nSending to server:\n");
		if (requestElement != null)
			ElementDumper.dump(requestElement);
		if (urlQueryString != null)
			System.out.println(urlQueryString);
		if (localFilePath != null)
			System.out.println("Local Path = " + localFilePath);
	}   // End if tracing

	// Appended with no separator added, so any '?' must already be part of the query string.
	if (urlQueryString != null)
		urlServlet += urlQueryString;
	final String fullName = m_urlBase + urlServlet;
	final String jdomRequestName = jdomRequest == null 
		? null
		: ApiUtils.getClassName(jdomRequest);

	if (sm_trace)
	{
		final String prefix = jdomRequestName == null ? "" 
				: " (" + jdomRequestName + ")";
		System.out.println("Sending Request to: " + fullName + prefix);
	}   // End if tracing

	URL url = new URL(fullName);
	HttpURLConnection connection = (HttpURLConnection)url.openConnection();

	if (sm_trace)
		System.out.println("Opened HttpURLConnection: " + fullName);

	// Request properties must be set before connect(). HttpURLConnection rejects them once it is
	// connected.
	connection.setRequestMethod("POST");
	connection.setRequestProperty("accept", SOAP_CONTENT_TYPE);
	connection.setRequestProperty("accept-charset", "utf-8");
	connection.setRequestProperty("content-type", contentType);
	connection.setUseCaches(false);
	connection.setDoOutput(true);

	int attempts = 0;
	int timeout = 50;
	try
	{
		// Only an IOException from connect() is retried. With retries = 20 there are up to 21
		// attempts, and the last exception is rethrown, at once if the thread is interrupted.
		while (true)
		{
			try
			{
				connection.connect();
				break;			//..........................>>
			} 
			catch (IOException e)
			{
				attempts++;
				if (attempts <= retries)
				{
					try { Thread.sleep(timeout); timeout += 100; } 
					catch (InterruptedException ie)
						{ Thread.currentThread().interrupt(); throw e; }
				} 
				else
				{
					logInfo(
						"Attempted " + retries + " times to connect to "
							+ fullName);
					throw e;
				}
			}
		}   // End for retryCount times
		if (sm_trace)
			System.out.println("Connected to HttpURLConnection");

		// Logged only when at least one retry was needed.
		if (attempts > 0)
			logInfo("Took " + attempts + " attempts to connect to " + fullName);
	} 
	catch (Exception e)
	{
		StringBuilder msg = new StringBuilder(200);
		msg.append("Failed to connect to server (").append(fullName).append(")");
		// File uploads carry no request element, so the element name is added only for other
		// content types.
		if (! CONTENT_TYPE_BINARY.equals(contentType))
			msg.append('[').append(requestElement.getName()).append(']');
		msg.append(": ").append(e.getMessage());
		logError(msg.toString());
		// This always throws, so execution never reaches the send step without a connection.
		throwConnectFailedException(e, fullName);
	}   // End catch (Exception) to wrap in SC Connect Exception

	// Uploads stream raw file bytes. Every other content type sends the SOAP envelope.
	if (CONTENT_TYPE_BINARY.equals(contentType))
		sendFileToServer(connection.getOutputStream(), localFilePath);
	else
		sendRequestToServer(connection, requestElement);

	try
	{
		// Reading the code completes the exchange. A missing servlet can surface as
		// FileNotFoundException instead, which is mapped to ERROR_INVALID_SERVLET below.
		final int code = connection.getResponseCode();
		if (sm_trace)
			System.out.println("Got Response Code from Server: " + code);

		// Any status other than 200 becomes a ServletFault that carries the HTTP code.
		if (code != HttpURLConnection.HTTP_OK)
			throw new ServletFault(connection.getResponseMessage(), 
				code, "Error trying to execute servlet " + fullName);
	}   // End try to get response code, catching special exceptions
	catch (FileNotFoundException e)
	{
		throw new ServletFault(e.getMessage(), 
			ErrorIF.ERROR_INVALID_SERVLET, "The server could not find the servlet " + fullName);
	}   // End catch (FileNotFoundException)

	final String responseContentType = connection.getContentType();
	// A missing content type is rejected with the same message as an unexpected one.
	if (responseContentType == null)
		throw getResponseTypeException(responseContentType, jdomRequestName);

	final Element responseElement;
	// The reply's own type decides the handling, so a SOAP request can receive a file. startsWith
	// lets parameters such as a charset follow the type.
	if (responseContentType.startsWith(CONTENT_TYPE_BINARY))
	{
		// A bare file name has no parent until made absolute. A null path is refused below.
		if (localFilePath != null)
			new File(localFilePath).getAbsoluteFile().getParentFile().mkdirs();
		responseElement = receiveFileFromServer(
			connection.getInputStream(), localFilePath);
	}   // End if receiving binary file
	else if (responseContentType.startsWith(SOAP_CONTENT_TYPE))
		responseElement = getResponseElement(connection);
	else
		throw getResponseTypeException(responseContentType, jdomRequestName);

	if (sm_trace)
	{
		final String prefix = jdomRequestName == null ? "" 
				: " (" + jdomRequestName + ")";
		System.out.println("Received Response from: " + fullName + prefix);
		System.out.println("\nReceived from server:\n");
		ElementDumper.dump(responseElement);
	}   // End if tracing

	return responseElement;
}   // End getResponse(AbstractRequest, String, String, String, String)

private IOException getResponseTypeException(
		String prob, String requestName)
{
	final String msg = "Received response for request <" + requestName 
		+ "> with unexpected content type: <" + prob
		+ ">. This may be a network problem and could be associated with a proxy server resetting the content type.";
	return new IOException(msg);
}   // End getResponseTypeException(String, String)

private void sendRequestToServer(
		HttpURLConnection connection, Element requestElement)
	throws IOException
{
	Document document = createSOAPDocument(requestElement);
	XMLOutputter out = new XMLOutputter();

	out.output(document, connection.getOutputStream());
	if (sm_trace)
		System.out.println("Request sent to Server");
}   // End sendRequestToServer(HttpURLConnection, Element)

/** @clientapi-exclude Internal use only! */
protected Element sendFileToServer(
		AbstractRequest jdomRequest,
		String localFilePath,
		String urlServlet)
	throws JDOMException, ScConnectException,
		IOException, SaDetailException, Fault
{
	// The request travels in the query string and the body carries the file bytes, so no request
	// element is passed on.
	String urlQueryString = BeanConverter.beanAsUrlQueryString(jdomRequest);
	final Element response = getResponse(null, urlQueryString, localFilePath, 
		urlServlet, CONTENT_TYPE_BINARY);
	checkForFault(response);
	return response;
}   // End sendFileToServer(AbstractRequest, String, String)

private void sendFileToServer(OutputStream out, String localPath)
	throws IOException, Fault
{
	if (localPath == null)
		throw new ClientFault("No file specified", 
			ErrorIF.ERROR_NO_FILE_SPECIFIED, "No local file specified to send to the server");

	FileInputStream in = new FileInputStream(new File(localPath));
	int nbyte;
	byte[] buf = new byte[4096];

	// Copies in 4 KB chunks until read returns -1. The flush puts every byte on the stream before
	// the response code is read.
	try
	{
		while ( ( nbyte = in.read(buf) ) != -1 )
			out.write(buf, 0, nbyte);
		out.flush();
	}
	finally
	{
		in.close();
	}
}   // End sendFileToServer(OutputStream, String)

/** @clientapi-exclude Internal use only! */
protected void getFileFromServer(
		AbstractRequest jdomRequest,
		String localFilePath,
		String urlServlet) throws Exception
{
	// A file reply is saved to localFilePath. A SOAP reply is checked for faults instead.
	Element responseElement = getResponse(jdomRequest, null, localFilePath, 
		urlServlet, CONTENT_TYPE_XML);
	checkForFault(responseElement);
}   // End getFileFromServer(AbstractRequest, String, String)

private Element receiveFileFromServer(InputStream in, String localPath)
	throws IOException, Fault
{
	if (localPath == null)
		throw new ClientFault("No file specified",
			ErrorIF.ERROR_NO_FILE_SPECIFIED, "No local file specified to save to");

	int nbyte;
	FileOutputStream out = new FileOutputStream(new File(localPath));
	byte[] buf = new byte[4096];

	try
	{
		while ( ( nbyte = in.read(buf) ) != -1 )
			out.write(buf, 0, nbyte);
	}
	finally
	{
		out.close();
	}
	// An empty success element lets checkForFault pass and gives callers the same return shape as
	// a SOAP reply.
	return new SuccessResponse().toElement();
}   // End receiveFileFromServer(InputStream, String)

private Element getResponseElement(HttpURLConnection connection) 
	throws IOException, JDOMException, SaDetailException
{
	SAXBuilder builder = new SAXBuilder();
	// Don't resolve external entities in the server's response
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	Document doc = builder.build(connection.getInputStream());
	Element envelope = doc.getRootElement();

	// Exactly one child is required. A body with no children also takes this branch.
	Element body = envelope.getChild(SOAP_BODY, m_soapNS);
	List children = body.getChildren();
	if (children.size() != 1)
	{
		String childNames = getChildrenNames(children);
		throw new SaDetailException(
			"Too many SOAP body elements found", ErrorIF.ERROR_TOO_MANY_SOAP_ELEMENTS_FOUND, 
			"Elements found are: " + childNames);
	}

	Element element = (Element) children.get(0);
	if (element == null)
	{
		throw new SaDetailException(
			"No data returned", ErrorIF.ERROR_NO_DATA, 
			"No data was returned from the server for child: " 
			+ getChildrenNames(children));
	}

	return element;
}   // End getResponseElement(HttpURLConnection)

protected void checkForFault(Element element) 
	throws Fault
{
	// Only the root element's name is compared. Every other name passes through without an
	// exception.
	final String elementName = element.getName();
	if ( SOAP_FAULT_SERVER.equals(elementName) )
		throw new ServerFault(element);
	if ( SOAP_FAULT_CLIENT.equals(elementName) )
		throw new ClientFault(element);
}   // End checkForFault(Element)

private Document createSOAPDocument(Element requestElement) {
	Element soapEnvelope = new Element(SOAP_ENVELOPE, m_soapNS);

	Element soapBody = new Element(SOAP_BODY, m_soapNS);
	soapEnvelope.addContent(soapBody);
	soapBody.addContent(requestElement);

	return new Document(soapEnvelope);
}   // End createSOAPDocument(Element)

private String getChildrenNames(List children) 
{
	StringBuilder sb = new StringBuilder();
	Iterator iterator = children.iterator();

	while (iterator.hasNext())
	{
		Element element = (Element) iterator.next();
		// Each name is followed by a comma, for example "A,B,".
		sb.append(element.getName()).append(",");
	}

	return sb.toString();
}   // End getChildrenNames(List)

private void throwConnectFailedException(Exception e, String url) 
	throws ScConnectException
{
	String connectMsg;

	// Unknown-host and socket errors get a hint but no cause. Other exceptions are kept as the
	// cause.
	if (e instanceof UnknownHostException)
	{
		connectMsg = getConnectFailedMessage(e, url, 
			"Please ensure that the server is available");
		throw new ScConnectException(connectMsg);
	} 
	else if (e instanceof SocketException)
	{
		connectMsg = getConnectFailedMessage(e, url, 
			"Please ensure that the server is available");
		throw new ScConnectException(connectMsg);
	} 

	connectMsg = getConnectFailedMessage(e, url, null);
	throw new ScConnectException(connectMsg, e);
}   // End throwConnectFailedException(Exception, String)

private String getConnectFailedMessage(
	Exception e, String url, String helpMsg)
{
	String msg = "Failed to connect to server (" + url + "): \n" + e.toString();
	if (helpMsg != null)
		msg += ('\n' + helpMsg);
	return msg;
}   // End getConnectFailedMessage(Exception, String, String)

private void logInfo(String msg)
	{ log(msg, "info"); }

private void logError(String msg)
	{ log(msg, "error"); }

/**
 * log4j is looked up by reflection, so the client runs without it. mName must name a Logger method
 * that takes an Object, such as "info" or "error". Without log4j the message goes to stderr with
 * its level and date. Any other reflection failure prints a stack trace instead of the message.
 */
private void log(String msg, final String mName)
{
	try {
		final Class cls = Class.forName("org.apache.log4j.Logger");
		Method method = cls.getMethod("getLogger", new Class[] { Class.class });
		Object logger = method.invoke(cls, new Object[] { ClientBase.class });
		method = cls.getMethod(mName, new Class[] { Object.class });
		method.invoke(logger, new Object[] { msg });
	} 
	catch (ClassNotFoundException ignore) 
	{ System.err.println(mName.toUpperCase() + ": " + new Date() + ": " + msg); } 
	catch (Exception e) { e.printStackTrace(); }
}   // End log(String, String)

}
