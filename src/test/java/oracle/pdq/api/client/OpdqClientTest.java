/*
 * Runs DSA jobs through OpdqClient on the shared server and checks the step results read back:
 * headers, values by position, attributes grouped from repeating fields, which steps a job lists,
 * and what happens before a job completes. The request helper wraps each row as a JobRequestLine
 * under the description Test Job and submitter Me. Errors are checked as SaDetailException codes
 * thrown by runJob followed by getResultsForStep.
 */
package oracle.pdq.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.valdatec.solx.minicore.SaDetailException;
import com.valdatec.solx.stub.StandInTestCase;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.pdq.api.reqres.JobIdentifier;
import oracle.pdq.api.reqres.JobRequestLine;
import oracle.pdq.api.reqres.JobResponseLine;
import oracle.pdq.api.reqres.JobStepResults;
import oracle.pdq.api.reqres.OpdqJobRequest;
import oracle.pdq.api.reqres.OpdqJobResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DSA jobs run through OpdqClient on the stand-in, read back as step results.
 */
public class OpdqClientTest extends StandInTestCase
{
    /**
     * One client, created after the server starts, is shared by every test.
     */
    private static OpdqClient sm_client;

    @BeforeClass
    public static void createClient()
    {
        sm_client = new OpdqClient( "localhost", sm_server.getPort(), "Test" );
    }

    private static OpdqJobRequest request( String dsaName, String[][] lines )
    {
        List<JobRequestLine> data = new ArrayList<JobRequestLine>();
        for( String[] fields : lines )
            data.add( new JobRequestLine( new ArrayList<String>( Arrays.asList( fields ) ) ) );
        return new OpdqJobRequest( dsaName, data, "Test Job", "Me" );
    }

    /**
     * The expected error may come from runJob or from getResultsForStep, and one catch covers
     * both.
     */
    private static void assertErrorCode( int code, OpdqClient client, OpdqJobRequest request, String step ) throws Exception
    {
        try
        {
            client.getResultsForStep( client.runJob( request ), step );
            fail( "Expected error " + code );
        }
        catch( SaDetailException e )
        {
            assertEquals( code, e.getErrorCode() );
        }
    }

    @Test
    public void allResultsLineUpWithTheirHeaders() throws Exception
    {
        JobIdentifier job = sm_client.runJob( request( "Oracle_Web_Service", new String[][] {
            { "1", "CAP , ceramic" }, { "2", null } } ) );
        List<JobStepResults> steps = sm_client.getResultsAll( job ).getStepResults();

        assertEquals( 1, steps.size() );
        JobStepResults output = steps.get( 0 );
        assertEquals( "Output", output.getStepName() );
        assertEquals( Arrays.asList( "id", "description" ), output.getHeaders() );
        assertEquals( Arrays.asList( "1", "CAP , ceramic" ), output.getResponseLines().get( 0 ).getValues() );
        assertEquals( Arrays.asList( "2", null ), output.getResponseLines().get( 1 ).getValues() );
        // This DSA produces no attributes, only values.
        assertEquals( 0, output.getResponseLines().get( 0 ).getAttributes().size() );
    }

    @Test
    public void attributesAreGroupedByNumber() throws Exception
    {
        // After the id, fields come in threes of name, value and unit. Row 1 gives Capacitance 220
        // pF and Voltage 3 with no unit, which comes back null. In row 2 the first name is blank,
        // so that attribute is dropped.
        JobIdentifier job = sm_client.runJob( request( "Attribute_Service", new String[][] {
            { "1", "Capacitance", "220", "pF", "Voltage", "3" },
            { "2", "  ", "100", "uF", "Tolerance", "20%" } } ) );
        JobStepResults attributes = sm_client.getResultsAll( job ).getStepResults().get( 0 );

        // Only id is a header; the grouped fields become attributes, not values.
        assertEquals( Arrays.asList( "id" ), attributes.getHeaders() );
        JobResponseLine first = attributes.getResponseLines().get( 0 );
        assertEquals( Arrays.asList( "1" ), first.getValues() );
        assertEquals( 2, first.getAttributes().size() );
        JobResponseLine.Attribute capacitance = first.getAttributes().get( 0 );
        assertEquals( Arrays.asList( "Capacitance", "220", "pF" ),
                      Arrays.asList( capacitance.getName(), capacitance.getValue(), capacitance.getUom() ) );
        JobResponseLine.Attribute voltage = first.getAttributes().get( 1 );
        assertEquals( Arrays.asList( "Voltage", "3", null ),
                      Arrays.asList( voltage.getName(), voltage.getValue(), voltage.getUom() ) );

        // The first attribute of line 2 has a blank name, so only the second is attached.
        List<JobResponseLine.Attribute> second = attributes.getResponseLines().get( 1 ).getAttributes();
        assertEquals( 1, second.size() );
        assertEquals( "Tolerance", second.get( 0 ).getName() );
        assertEquals( "20%", second.get( 0 ).getValue() );
    }

    @Test
    public void stepResultsCoverTheTextStepsThatReturnResults() throws Exception
    {
        JobIdentifier job = sm_client.runJob( request( "Multi_Output_Service", new String[][] {
            { "7", "Bolt M8" } } ) );

        // The job lists only the Good step, not Audit or Store, and Good returns description
        // before id.
        assertEquals( Arrays.asList( "Good" ), job.getStepNames() );
        for( String step : job.getStepNames() )
        {
            OpdqJobResponse response = sm_client.getResultsForStep( job, step );
            JobStepResults results = response.getStepResults().get( 0 );
            assertEquals( Arrays.asList( "description", "id" ), results.getHeaders() );
            assertEquals( Arrays.asList( "Bolt M8", "7" ), results.getResponseLines().get( 0 ).getValues() );
        }
    }

    @Test
    public void unfinishedStepGivesNullUntilTheJobCompletes() throws Exception
    {
        // Holds the job as Running; the hold is reset in finally, so only this job is held.
        sm_server.setHoldMillis( 2000 );
        JobIdentifier job;
        try
        {
            job = sm_client.runJob( request( "Oracle_Web_Service", new String[][] { { "1", "Nut" } } ) );
        }
        finally
        {
            sm_server.setHoldMillis( 0 );
        }

        // With false, a step of an unfinished job gives null instead of waiting.
        assertNull( sm_client.getResultsForStep( job, "Output", false ) );
        // Without the flag the call waits until the job completes, so the next call finds the
        // results.
        sm_client.getResultsForStep( job, "Output" );
        OpdqJobResponse response = sm_client.getResultsForStep( job, "Output", false );
        assertEquals( Arrays.asList( "1", "Nut" ),
                      response.getStepResults().get( 0 ).getResponseLines().get( 0 ).getValues() );
    }

    @Test
    public void unknownDsasStepsAndMissingParametersAreErrors() throws Exception
    {
        String[][] lines = { { "1", "Nut" } };
        assertErrorCode( 1336, sm_client, request( "No_Such_Service", lines ), "Output" );
        assertErrorCode( 1318, sm_client, request( "Oracle_Web_Service", lines ), "No_Such_Step" );
        // Audit belongs to this DSA but is not one of the job's result steps, so it is refused
        // like an unknown step.
        assertErrorCode( 1318, sm_client, request( "Multi_Output_Service", lines ), "Audit" );

        // Nothing listens on this port, so only validation can answer.
        ServerSocket socket = new ServerSocket( 0 );
        OpdqClient nowhere = new OpdqClient( "localhost", socket.getLocalPort(), "Test" );
        socket.close();
        OpdqJobRequest noDescription = request( "Oracle_Web_Service", lines );
        noDescription.setDescription( null );
        // A request with no description is refused with code 1601.
        assertErrorCode( 1601, nowhere, noDescription, "Output" );
    }
}
