/*
 * Covers reachability checks with PingClient and how ClientBase.getResponse reports failures. A
 * fault from the server arrives as ServerFault with the server's code, an unknown servlet as
 * ServletFault carrying the HTTP status, and a file reply as ClientFault unless a file name is
 * given. The last test starts its own JDK HttpServer so it can answer with an octet-stream body
 * instead of XML.
 */
package com.valdatec.solx.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.valdatec.solx.api.bean.ClientFault;
import com.valdatec.solx.api.bean.PerplexityRequest;
import com.valdatec.solx.api.bean.PingRequest;
import com.valdatec.solx.api.bean.ServerFault;
import com.valdatec.solx.api.bean.ServletFault;
import com.valdatec.solx.stub.StandInTestCase;

import java.io.File;
import java.net.InetSocketAddress;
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
        PingClient client = new PingClient( "localhost", sm_server.getPort() );
        assertTrue( client.pingServer( "tester" ) );
        // Two clients built for the same host and port report equal networks.
        assertEquals( new PingClient( "localhost", sm_server.getPort() ).getNetwork(), client.getNetwork() );

        // Binding port 0 takes a free port, and closing it at once leaves a port where nothing
        // listens, so the ping returns false instead of throwing.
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
            // The request has no user, and the server refuses it with code 1602.
            client.getResponse( PerplexityRequest.createRequest( "code", null, false ), "Perplexity" );
            fail( "A request without a user was answered" );
        }
        catch( ServerFault fault )
        {
            assertEquals( 1602, fault.getErrorCode() );
        }

        try
        {
            // The server answers an unknown servlet with HTTP 404, and that status becomes the
            // fault's error code.
            client.getResponse( new PingRequest( "tester" ), "NoSuchServlet" );
            fail( "An unknown servlet was answered" );
        }
        catch( ServletFault fault )
        {
            assertEquals( 404, fault.getErrorCode() );
        }
    }

    @Test
    public void aFileReplyIsSavedUnderABareNameAndRefusedWithoutOne() throws Exception
    {
        HttpServer files = HttpServer.create( new InetSocketAddress( "localhost", 0 ), 0 );
        // Answers every path under /datalens/ with the same three bytes and a declared length of
        // 3, so the saved file must be exactly 3 bytes long.
        files.createContext( "/datalens/", exchange -> {
            exchange.getResponseHeaders().set( "Content-Type", "application/octet-stream" );
            exchange.sendResponseHeaders( 200, 3 );
            exchange.getResponseBody().write( "abc".getBytes( "UTF-8" ) );
            exchange.close();
        } );
        files.start();
        File saved = new File( "reply.bin" );
        try
        {
            RawClient client = new RawClient( files.getAddress().getPort() );
            // Saved under a bare name, so it lands in the working directory; the finally block
            // deletes it.
            client.getFileFromServer( new PingRequest( "tester" ), saved.getName(), "Ping" );
            assertEquals( 3, saved.length() );

            try
            {
                // The same reply with no file name to save it under is refused with ClientFault
                // code 1204.
                client.getResponse( new PingRequest( "tester" ), "Ping" );
                fail( "A file reply was taken with nowhere to save it" );
            }
            catch( ClientFault fault )
            {
                assertEquals( 1204, fault.getErrorCode() );
            }
        }
        finally
        {
            files.stop( 0 );
            saved.delete();
        }
    }
}
