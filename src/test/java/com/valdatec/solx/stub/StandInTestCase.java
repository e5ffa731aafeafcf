package com.valdatec.solx.stub;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the stand-in server on a free port for the tests of one class.
 */
public abstract class StandInTestCase
{
    protected static ServerStandIn sm_server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        sm_server = new ServerStandIn( 0 );
    }

    @AfterClass
    public static void stopServer()
    {
        sm_server.stop();
    }
}
