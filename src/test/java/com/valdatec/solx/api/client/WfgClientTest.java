/*
 * Runs workflow jobs through WfgClient against the shared server and checks how lines go in and
 * come back: fields split on tab or a chosen separator, XML results, lines read from an input file
 * in chunks, and job lists filtered by id, status, start time and submitter. The client helper's
 * name argument becomes the job's submitter, shown as CreatedBy. Tests that need a job to stay
 * Running set the server's hold time around the start call only and reset it in finally, because
 * the server is shared by every test in the class.
 */
package com.valdatec.solx.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valdatec.solx.api.bean.ServerFault;
import com.valdatec.solx.api.util.Status;
import com.valdatec.solx.stub.StandInTestCase;

import java.io.File;
import java.net.Authenticator;
import java.net.Authenticator.RequestorType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Workflow jobs run on the stand-in: start, results and job lists.
 */
public class WfgClientTest extends StandInTestCase
{
    /**
     * The name is the submitting user, so each test can tell its own jobs apart in the job lists.
     */
    private static WfgClient client( String name )
    {
        return new WfgClient( "localhost", sm_server.getPort(), false, "code", name );
    }

    /**
     * Casts to WfgResultLine and splits its data on the separator that the job used.
     */
    private static List fields( Object resultLine, char separator )
    {
        return ((WfgResultLine) resultLine).getDataFields( separator );
    }

    private static List jobIds( List jobs )
    {
        List ids = new ArrayList();
        for( Iterator it = jobs.iterator(); it.hasNext(); )
            ids.add( ((WfgJobInfo) it.next()).getJobId() );
        return ids;
    }

    /**
     * Passes false so that a job still running gives a fault instead of blocking; the 1905 check
     * for the held job relies on this.
     */
    private static void assertFaultCode( int code, WfgClient client, int jobId, String step ) throws Exception
    {
        try
        {
            client.getResultData( jobId, step, false );
            fail( "Expected a fault with code " + code );
        }
        catch( ServerFault fault )
        {
            assertEquals( code, fault.getErrorCode() );
        }
    }

    @Test
    public void linesComeBackFieldByField() throws Exception
    {
        WfgClient client = client( "lines" );
        // The second line has an empty description after the tab.
        int jobId = client.runJobWithLines( "Oracle_Web_Service", "Two items", Arrays.asList(
            new WfgRequestLine( "1\tCAP , ceramic" ), new WfgRequestLine( "2\t" ) ) );

        List lines = client.getResultData( jobId, true );
        assertEquals( 2, lines.size() );
        // Each result line has four fields; the two this input does not fill come back as null,
        // and so does an empty input field.
        assertEquals( Arrays.asList( "1", "CAP , ceramic", null, null ), fields( lines.get( 0 ), '\t' ) );
        assertEquals( Arrays.asList( "2", null, null, null ), fields( lines.get( 1 ), '\t' ) );

        WfgJobInfo job = client.listJob( jobId );
        assertEquals( "Oracle_Web_Service", job.getDefinition() );
        assertEquals( "Two items", job.getDescription() );
        assertEquals( "lines", job.getCreatedBy() );
        // Fetching the results moved the job to results-retrieved.
        assertEquals( Status.STATUS_RESULTS_RETRIEVED, job.getStatus() );
        assertEquals( 2, job.getInputLineCount() );
        assertEquals( 2, job.getOutputLineCountGood() );
        assertTrue( job.getEndTime() >= job.getStartTime() && job.getStartTime() > 0 );
        assertEquals( "[Input, Output]", job.getSteps().toString() );
    }

    @Test
    public void fieldsAreSplitAndJoinedWithTheSeparator() throws Exception
    {
        WfgClient client = client( "fields" );
        // The separator is used both to join the input fields and to split the results.
        client.setFieldSeparator( '|' );
        // A null input field is sent as an empty field and comes back as null.
        int jobId = client.runJobWithFields( "Multi_Output_Service", "Piped", Arrays.asList(
            Arrays.asList( "7", "Bolt M8" ), Arrays.asList( "8", null ) ) );

        // The first text step that returns results puts description before id.
        List lines = (List) client.getResultObject( jobId, true );
        assertEquals( Arrays.asList( "Bolt M8", "7" ), fields( lines.get( 0 ), '|' ) );
        assertEquals( Arrays.asList( null, "8" ), fields( lines.get( 1 ), '|' ) );

        // Steps that return no text results give nothing.
        assertEquals( 0, client.getResultData( jobId, "Audit", true ).size() );
        assertEquals( 0, client.getResultData( jobId, "Store", true ).size() );
    }

    @Test
    public void xmlJobsAnswerWithTheirXml() throws Exception
    {
        WfgClient client = client( "xml" );
        // The escaped ampersand must come back exactly as sent, as a string.
        String xml = "<items><item id=\"1\">Nut &amp; bolt</item></items>";
        client.setXml( xml );
        int jobId = client.runJob( "Xml_Service", "XML" );

        assertEquals( xml, client.getResultXml( jobId, true ) );
        try
        {
            // Asking for list results from an XML job fails, and the exact message text is
            // checked.
            client.getResults( jobId, null, true, 0, false );
            fail( "XML results were returned as a list" );
        }
        catch( Exception e )
        {
            assertEquals( "ERROR: XML results returned, not List results", e.getMessage() );
        }
    }

    @Test
    public void inputFileIsCountedAndReadInChunks() throws Exception
    {
        File file = File.createTempFile( "wfg", ".txt" );
        file.deleteOnExit();
        // Three tab-separated lines, so the job should count three lines.
        Files.write( file.toPath(), Arrays.asList( "1\tA", "2\tB", "3\tC" ) );

        WfgClient client = client( "file" );
        // The job takes its lines from this path instead of from request lines, and listJob
        // reports the same path back.
        client.setInputFilePath( file.getPath() );
        int jobId = client.runJob( "Oracle_Web_Service", "From a file" );

        // A null step asks for the default step's count.
        assertEquals( 3, client.getResultsCount( jobId, null ).getTotalLineCount() );
        assertEquals( file.getPath(), client.listJob( jobId ).getFilePath() );

        List first = client.getResultData( jobId, null, true, 2 );
        List rest = client.getResultData( jobId, null, true, 2 );
        assertEquals( "1", fields( first.get( 0 ), '\t' ).get( 0 ) );
        assertEquals( 2, first.size() );
        assertEquals( 1, rest.size() );
        assertEquals( "3", fields( rest.get( 0 ), '\t' ).get( 0 ) );
    }

    @Test
    public void jobsAreListedByIdStatusTimeAndSubmitter() throws Exception
    {
        WfgClient alice = client( "alice" );
        WfgClient bob = client( "bob" );
        List lines = Arrays.asList( new WfgRequestLine( "1\tA" ) );
        int first = alice.runJobWithLines( "Oracle_Web_Service", "First", lines );
        // The sleep puts between strictly after the first job's start time, even at millisecond
        // resolution, so the time filter below excludes that job.
        Thread.sleep( 5 );
        long between = System.currentTimeMillis();

        // The held job stays Running after the hold is reset, so the hold applies to a job from
        // the moment it starts.
        sm_server.setHoldMillis( 2000 );
        int held;
        try
        {
            held = bob.runJobWithLines( "Oracle_Web_Service", "Held", lines );
        }
        finally
        {
            sm_server.setHoldMillis( 0 );
        }

        // Only the held job is not complete, and any client sees it, not only its submitter.
        assertEquals( Arrays.asList( held ), jobIds( alice.listNCJobs() ) );
        assertEquals( Status.STATUS_RUNNING, bob.listJob( held ).getStatus() );
        assertFaultCode( 1905, bob, held, null );

        assertEquals( Arrays.asList( first ), jobIds( bob.listSubmitterJobs( "alice", 0 ) ) );
        assertEquals( Arrays.asList( held ), jobIds( bob.listSubmitterJobs( "bob", 0 ) ) );
        // A timestamp of 0 filters nothing, so both jobs are listed, alongside jobs from other
        // tests.
        assertTrue( jobIds( alice.listAllJobs( 0 ) ).containsAll( Arrays.asList( first, held ) ) );
        assertEquals( Arrays.asList( held ), jobIds( alice.listAllJobs( between ) ) );

        // This call waits for the held job to finish, up to the hold time, and then marks it
        // retrieved, which leaves no incomplete jobs.
        assertEquals( 1, bob.getResultData( held, true ).size() );
        assertEquals( Status.STATUS_RESULTS_RETRIEVED, bob.listJob( held ).getStatus() );
        assertEquals( 0, alice.listNCJobs().size() );
    }

    @Test
    public void proxyCredentialsGoToTheProxyAlone() throws Exception
    {
        // The instance is discarded; the test relies on the constructor installing a default
        // Authenticator and proxy system properties, which the finally block clears. Credentials
        // are given only to proxy requests for proxy.test on 3128.
        new WfgClient( "localhost", sm_server.getPort(), "proxy.test", 3128, "user", "secret", false, "code", "proxied" );
        try
        {
            assertNull( Authenticator.requestPasswordAuthentication(
                "server.test", null, 80, "http", "Login", "basic", null, RequestorType.SERVER ) );
            assertNull( Authenticator.requestPasswordAuthentication(
                "server.test", null, 3128, "http", "Login", "basic", null, RequestorType.PROXY ) );
            assertEquals( "user", Authenticator.requestPasswordAuthentication(
                "proxy.test", null, 3128, "http", "Login", "basic", null, RequestorType.PROXY ).getUserName() );
        }
        finally
        {
            // These settings are JVM-wide, so they are reset to keep other tests from sending
            // requests through the proxy.
            Authenticator.setDefault( null );
            System.clearProperty( "proxySet" );
            System.clearProperty( "proxyHost" );
            System.clearProperty( "proxyPort" );
        }
    }

    @Test
    public void unknownWorkflowsJobsAndStepsAreFaults() throws Exception
    {
        WfgClient client = client( "errors" );
        try
        {
            client.runJobWithLines( "No_Such_Service", "Nothing", new ArrayList() );
            fail( "A job was started on an unknown workflow" );
        }
        catch( ServerFault fault )
        {
            assertEquals( 1336, fault.getErrorCode() );
        }

        // An empty line list is accepted and still gives a job id.
        int jobId = client.runJobWithLines( "Oracle_Web_Service", "Known", new ArrayList() );
        // jobId + 1000 is an id the server has not issued, so it gives 1322; an unknown step on a
        // real job gives 1318.
        assertFaultCode( 1322, client, jobId + 1000, null );
        assertFaultCode( 1318, client, jobId, "NoSuchStep" );
    }
}
