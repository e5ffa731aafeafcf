package com.valdatec.solx.api.client;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/*** AFTER-API ***************************************************************

DOCUMENTATION

@lc Extension of {@link ClientBase} that carries a customer code and application.
@clientapi-exclude

*****************************************************************************/
public abstract class ClientBaseAPI
	extends ClientBase
{
	public static final String COPYRIGHT 
			=	"Copyright "
				+ "2002-2004 Demo Vendor Ltd.  All rights reserved.";

	/**
	 * getUser returns m_application, not a separate user name.
	 */
	private String m_application, m_code;

/** Construct wrapper with non-SSL configuration.
@param host Name or IP address of SOLX server
@param port Port number of SOLX server
@param code Customer code
@param application Application with login */
protected ClientBaseAPI(
		String host, int port, 
		String code, String application)
	{ this(host, port, false, code, application); }

/** Construct wrapper specifying SSL configuration.
@param host Name or IP address of SOLX server
@param port Port number of SOLX server
@param isSSL Is server running over HTTPS?
@param code Customer code
@param application Application with login */
protected ClientBaseAPI(
		String host, int port, boolean isSSL, 
		String code, String application)
{
	// Code and application are only stored here. Subclasses read them through getCode and getUser.
	super(host, port, isSSL);
	m_code = code;
	m_application = application;
}   // End Constructor(String, int, boolean, String, String)

/** Construct wrapper for connecting through HTTP proxy server
with non-SSL configuration.
@param host Name or IP address of SOLX server
@param port Port number of SOLX server
@param proxyHost Name or IP address of proxy server
@param proxyPort Port number of proxy server
@param proxyUser Proxy host user name
@param proxyPassword Proxy user password
@param code Customer code
@param application Application with login */
protected ClientBaseAPI(
		String host, int port, 
		String proxyHost, int proxyPort, String proxyUser, String proxyPassword,
		String code, String application)
	{ this(host, port, proxyHost, proxyPort, proxyUser, proxyPassword, 
		false, code, application) ; }

/** Construct wrapper for connecting through HTTP proxy server
specifying SSL configuration.
@param host Name or IP address of SOLX server
@param port Port number of SOLX server
@param proxyHost Name or IP address of proxy server
@param proxyPort Port number of proxy server
@param proxyUser Proxy host user name
@param proxyPassword Proxy user password
@param isSSL Is server running over HTTPS?
@param code Customer code
@param application Application with login */
protected ClientBaseAPI(
		String host, int port, 
		String proxyHost, int proxyPort,
		String proxyUser, String proxyPassword,
		boolean isSSL, 
		String code, String application)
{
	// The proxy settings are JVM-wide system properties, and the default Authenticator is
	// process-wide. The most recently constructed proxy client therefore sets them for every
	// connection in the JVM.
	this(host, port, isSSL, code, application);
	System.getProperties().setProperty("proxySet", "true");
	System.getProperties().setProperty("proxyHost", proxyHost);
	// The port is stored as a decimal string, for example 8080 becomes "8080".
	System.getProperties().setProperty("proxyPort",
		Integer.toString(proxyPort));

	Authenticator.setDefault(new ProxyAuthenticator(proxyHost, proxyUser, proxyPassword));
}   // End Constructor(String, int, String, int, String, String, boolean, String, String)

/**
@clientapi-exclude */
protected String getCode()
	{ return m_code; }

/**
@clientapi-exclude */
protected String getUser()
	{ return m_application; }

/**
 * Answers with the proxy credentials only when the proxy host itself asks for proxy
 * authentication. Every other request gets no credentials.
 */
private class ProxyAuthenticator
	extends Authenticator 
{
	private String m_proxyHost;
	private String m_user; 
	private String m_password;

	private ProxyAuthenticator(String proxyHost, String user, String password)
	{ m_proxyHost = proxyHost; m_user = user; m_password = password; }

	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		if (getRequestorType() != RequestorType.PROXY
				|| ! m_proxyHost.equalsIgnoreCase(getRequestingHost()))
			return null;
		return new PasswordAuthentication(m_user, m_password.toCharArray());
	}
}   // End private class ProxyAuthenticator

}   // End class ClientBaseAPI
