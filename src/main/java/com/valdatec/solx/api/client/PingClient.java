package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.PingRequest;
import com.valdatec.solx.minicore.ScConnectException;

/**
 * This class issues Ping requests. It can be used to ensure
 * that a target server is reachable.
 * 
*/

public class PingClient extends ClientBase
{
   public static final String COPYRIGHT = "Copyright 2002-2005 Acme Data, Inc.  All rights reserved.";


	public static final String SERVLET_PING = "Ping";

	/**
	 * Constructor.
	 * 
	 * @param host the address of the listener
	 * @param port the port number of the listener
	 */
	public PingClient(String host, int port)
	{
		super(host, port, false);
	}

	/**
	 * Ping the server.
	 * 
	 * @param user The user Id
	 * 
	 * @return true if the server responded, false otherwise
	 */
	public boolean pingServer(String user)
	{
		try
		{
			PingRequest request = new PingRequest(user);

			// No retries, so an unreachable server is reported at once.
			request.setRetryCount(0);

			// The reply's content is not examined. Any response at all counts as reachable.
			getResponse(request, SERVLET_PING);
		}
		catch (ScConnectException e)
		{
			return false;
		}
		catch (Throwable t)
		{
			return false;
		}
		
		return true;
	}
}
