package com.valdatec.solx.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valdatec.solx.api.bean.PerplexityRequest;
import com.valdatec.solx.api.bean.PingRequest;
import com.valdatec.solx.api.bean.ServerFault;
import com.valdatec.solx.api.bean.ServletFault;
import com.valdatec.solx.stub.StandInTestCase;

import java.net.ServerSocket;

import org.junit.Test;

/**
 * Ping, and the faults that ClientBase turns a server's answers into.
 */
public class PingClientTest extends StandInTestCase
{
    /**
     * Reaches ClientBase.getResponse the way the clients do.
     */
    private static class RawClient extends PingClient
    {
        RawClient( int port )
        {
            super( "localhost", port );
        }
    }

    @Test
    public void pingAnswersWhereTheServerListens() throws Exception
    {
        assertTrue( new PingClient( "localhost", sm_server.getPort() ).pingServer( "tester" ) );

        ServerSocket socket = new ServerSocket( 0 );
        int unusedPort = socket.getLocalPort();
        socket.close();
        assertFalse( new PingClient( "localhost", unusedPort ).pingServer( "tester" ) );
    }

    @Test
    public void refusedRequestsBecomeFaultsWithTheirCodes() throws Exception
    {
        RawClient client = new RawClient( sm_server.getPort() );
        try
        {
            client.getResponse( PerplexityRequest.createRequest( "code", null, false ), "Perplexity" );
            fail( "A request without a user was answered" );
        }
        catch( ServerFault fault )
        {
            assertEquals( 1602, fault.getErrorCode() );
        }

        try
        {
            client.getResponse( new PingRequest( "tester" ), "NoSuchServlet" );
            fail( "An unknown servlet was answered" );
        }
        catch( ServletFault fault )
        {
            assertEquals( 404, fault.getErrorCode() );
        }
    }
}
