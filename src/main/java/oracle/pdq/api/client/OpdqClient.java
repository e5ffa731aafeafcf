package oracle.pdq.api.client;

import com.valdatec.solx.api.bean.AvailableListRequest;
import com.valdatec.solx.api.bean.DeployedListResponse;
import com.valdatec.solx.api.bean.DeployedWorkflowInfo;
import com.valdatec.solx.api.bean.DeployedWorkflowStepInfo;
import com.valdatec.solx.api.bean.Fault;
import com.valdatec.solx.api.bean.WfgJobGetResultsRequest;
import com.valdatec.solx.api.bean.WfgJobGetResultsResponse;
import com.valdatec.solx.api.bean.WfgJobRunResponse;
import com.valdatec.solx.api.bean.WfgJobStartRequest;
import com.valdatec.solx.api.client.ClientBaseAPI;
import com.valdatec.solx.api.client.WfgRequestLine;
import com.valdatec.solx.api.client.WfgResultLine;
import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.api.util.ApiConstants;
import com.valdatec.solx.api.util.ApiStringOps;
import com.valdatec.solx.api.util.FrameOutputConstants;
import com.valdatec.solx.minicore.Brand;
import com.valdatec.solx.minicore.SaDetailException;
import com.valdatec.solx.minicore.ScConnectException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.pdq.api.reqres.JobIdentifier;
import oracle.pdq.api.reqres.JobRequestLine;
import oracle.pdq.api.reqres.JobResponseLine;
import oracle.pdq.api.reqres.JobStepResults;
import oracle.pdq.api.reqres.OpdqJobRequest;
import oracle.pdq.api.reqres.OpdqJobResponse;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.Nullable;

/**
 * Client that submits DSA jobs and turns their text output rows into OpdqJobResponse objects.
 */
public class OpdqClient extends ClientBaseAPI {

    public static final String COPYRIGHT =
        "Copyright 2010 Contoso Corp.  All rights reserved.";

    /**
     ** Construct a new OPDQ data quality API Client using the default host and
     * port, and the given application name.
     **
     ** @param application The application name.
     **/
    public OpdqClient(String application) {
        this("localhost", 2229, application);

    }

    /**
     ** Construct a new OPDQ data quality API Client using the given host, port,
     * and application name.  HTTPS should not be used.
     **
     ** @param host The host name.
     ** @param port The port.
     ** @param application The application name.
     **/
    public OpdqClient(String host, int port, String application) {
        this(host, port, false, application);

    }

    /**
     ** Construct a new OPDQ data quality API Client using the given host, port,
     * and application name.
     **
     ** @param host The host name.
     ** @param port The port.
     ** @param sslToServer If true, then use HTTPS rather than HTTP.
     ** @param application The application name.
     **/
    public OpdqClient(String host, int port, boolean sslToServer, String application) {
        super(host, port, sslToServer, null, application);
    }

    /**
     ** Run the job with the specified DSA name, data, priority, runtime locale,
     * and user from the given job request object.
     **
     ** @param request The request object.
     ** @return The output job identifier.
     ** @throws SaDetailException if a product exception occurs.
     ** @throws JDOMException if a marshalling exception occurs.
     ** @throws ScConnectException if the client cannot connect.
     ** @throws IOException if an I/O error occurs.
     ** @throws Fault if a server fault occurs.
     **/
    public JobIdentifier runJob(OpdqJobRequest request)
    throws SaDetailException, JDOMException,
    ScConnectException, IOException, Fault {
        // Validate and extract data from request
        request.validate();
        String dsaName = request.getDsaName();
        List<JobRequestLine> data = request.getData();
        char separator = request.getFieldSeparator();

        // Make sure the DSA exists
        DeployedWorkflowInfo dwi = getDSA(dsaName);

        // The DSA lookup runs before the job is built, so a missing DSA fails with code 1336 and
        // nothing is submitted. Its info travels in the JobIdentifier, so result calls need no
        // second lookup. A null description falls back to the DSA name.
        String desc = request.getDescription() != null ? request.getDescription() : dsaName;

        // Create job request
        WfgJobStartRequest jobRequest = new WfgJobStartRequest(dsaName, desc, null, ApiConstants.JOB_SOURCE_ORACLE,
                request.getUser());
        jobRequest.setDbParameters(request.getDbParameters());
        // The same separator goes into the request, every request line and the returned
        // identifier. Results are later split with it, so all of them must agree.
        jobRequest.setFieldSeparator(separator);
        jobRequest.setPriority(request.getPriority());
        jobRequest.setRuntimeLocale(request.getRuntimeLocale());
        jobRequest.setIsRealTimeOutput(true);

        // Convert JobRequestLine list to WfgRequestLine list
        List<WfgRequestLine> requestLines = createWfgRequestLines(data, separator);

        // Add request lines to job request
        jobRequest.setLines(requestLines);

        // Send request to server
        Element responseElement = getResponse(jobRequest, SERVLET_WFG_RT);

        // Pull out job ID
        WfgJobRunResponse response = new WfgJobRunResponse(responseElement);

        // Create output job identifier from job ID and DWI
        return new JobIdentifier(response.getJobId(), dwi, separator);
    }

    /**
     ** Get the results of the specified output job.
     **
     ** @param jobIdentifier The output job identifier.
     ** @return The job results.
     ** @throws JDOMException if a marshalling exception occurs.
     ** @throws ScConnectException if the client cannot connect.
     ** @throws IOException if an I/O error occurs.
     ** @throws SaDetailException if a product exception occurs.
     ** @throws Fault if a server fault occurs.
     **/
    public OpdqJobResponse getResultsAll(JobIdentifier jobIdentifier)
    throws JDOMException, ScConnectException, IOException, SaDetailException, Fault {
        // Steps that are not text output, or that return no results, are skipped without error.
        // Each remaining step costs one waiting round trip, in getOutputSteps order. Its results
        // are appended to the single response in that order.
        OpdqJobResponse response = new OpdqJobResponse();
        DeployedWorkflowInfo dwi = jobIdentifier.getDwi();
        int jobID = jobIdentifier.getId();
        char separator = jobIdentifier.getSeparator();

        for (DeployedWorkflowStepInfo dwsi : (List<DeployedWorkflowStepInfo>) dwi.getOutputSteps()) {
            if (dwsi.isTextOutput() && dwsi.returnsResults()) {
                WfgJobGetResultsRequest resultsRequest = new WfgJobGetResultsRequest(jobID, dwsi.getName(), getUser());
                resultsRequest.setWaitForResults(true);
                Element element = getResponse(resultsRequest, SERVLET_WFG_RT);
                WfgJobGetResultsResponse jobResponse = new WfgJobGetResultsResponse(element);
                List<WfgResultLine> results = jobResponse.getLines();
                addStepResults(response, dwsi, results, separator);
            }

        }

        return response;
    }

    /**
     ** Get the results of the specified step in the output job, waiting for
     * completion.
     **
     ** @param jobIdentifier The output job identifier.
     ** @param stepName The name of the output step.
     ** @return The job results, or null if not done.
     ** @throws JDOMException if a marshalling exception occurs.
     ** @throws ScConnectException if the client cannot connect.
     ** @throws IOException if an I/O error occurs.
     ** @throws SaDetailException if a product exception occurs.
     ** @throws Fault if a server fault occurs.
     **/
    @Nullable
    public OpdqJobResponse getResultsForStep(JobIdentifier jobIdentifier, String stepName)
       throws JDOMException, ScConnectException, IOException, SaDetailException, Fault {
        // Waits for completion. Null can still come back if the server answers with a fault
        // carrying error code 1905.
        return getResultsForStep(jobIdentifier, stepName, true);
    }

    /**
     ** Get the results of the specified step in the output job.
     **
     ** @param jobIdentifier The output job identifier.
     ** @param stepName The name of the output step.
     ** @param waitForResults If true, wait for job to complete, if false
     * return null if not complete.
     ** @return The job results, or null if not done.
     ** @throws JDOMException if a marshalling exception occurs.
     ** @throws ScConnectException if the client cannot connect.
     ** @throws IOException if an I/O error occurs.
     ** @throws SaDetailException if a product exception occurs.
     ** @throws Fault if a server fault occurs.
     **/
    @Nullable
    public OpdqJobResponse getResultsForStep(JobIdentifier jobIdentifier, String stepName, boolean waitForResults)
           throws JDOMException, ScConnectException, IOException, SaDetailException, Fault {

        // An unknown step name and a step without text results both fail with code 1318. Only the
        // message tells the two apart.
        DeployedWorkflowStepInfo dwsi = jobIdentifier.getDwi().getOutputStep(stepName);

        if (dwsi == null) {
            throw new SaDetailException("Step not found", ErrorIF.ERROR_INVALID_STEP,
                                  "Step " + stepName + " not found in " + Brand.WF_SHORT + ' ' +
                    jobIdentifier.getDwi().getName());
        }

        if (dwsi.isTextOutput() && dwsi.returnsResults()) {
            OpdqJobResponse response = new OpdqJobResponse();
            int jobID = jobIdentifier.getId();
            char separator = jobIdentifier.getSeparator();

            WfgJobGetResultsRequest request = new WfgJobGetResultsRequest(jobID, stepName, getUser());
            request.setWaitForResults(waitForResults);
            try {
                Element responseElement = getResponse(request, SERVLET_WFG_RT);

                WfgJobGetResultsResponse grr = new WfgJobGetResultsResponse(responseElement);
                List<WfgResultLine> results = grr.getLines();
                addStepResults(response, dwsi, results, separator);
                return response;
            }
            catch (Fault e) {
                // A server fault with code 1905 is the only answer read as "not yet complete".
                // Any other fault propagates.
                if (e.getErrorCode() == ErrorIF.ERROR_NOT_COMPLETED) {
                    return null;
                }
                throw e;
            }

        } else {
            throw new SaDetailException("Invalid Step", ErrorIF.ERROR_INVALID_STEP,
                    "Step " + stepName + " does not return text results");
        }
    }

    /**
     * Makes one WfgRequestLine per input line and keeps their order. An empty list gives an empty
     * list.
     */
    private List<WfgRequestLine> createWfgRequestLines(List<JobRequestLine> data, char separator) {
        List<WfgRequestLine> requestLines = new ArrayList<WfgRequestLine>();
        for (JobRequestLine line : data) {
            WfgRequestLine requestLine = new WfgRequestLine(line.getFields(), separator);
            requestLines.add(requestLine);
        }
        return requestLines;
    }

    /**
     * Fills one JobStepResults for the step. Plain columns become positional values, in the same
     * order as the non-attribute header list. Columns that start with the attribute prefix are
     * grouped by their number into Attribute objects.
     */
    private void addStepResults(OpdqJobResponse response,
            DeployedWorkflowStepInfo dwsi,
               List<WfgResultLine> lines,
               char fieldSeparator) {
        List<String> headers = dwsi.getOutputFields();
        List<String> lcHeaders = lowercaseNames(headers);
        List<String> nonAttHeaders = getNonAttributeHeaders(headers);
        JobStepResults stepResults = new JobStepResults(dwsi.getName(), nonAttHeaders);
        // The step block is added before its lines are filled in, so the response keeps call order
        // even when a step has no lines.
        response.addStepResults(stepResults);

        for (WfgResultLine line : lines) {
            List<String> fields = line.getDataFields(fieldSeparator);
            int oldAttributeNumber = 0;
            JobResponseLine.Attribute attribute = null;
            JobResponseLine responseLine = new JobResponseLine();
            stepResults.addResponseLine(responseLine);
            // Fields beyond the headers are dropped. When fields are missing at the end, those
            // columns stay unset for that line.
            int count = Math.min(fields.size(), headers.size());
            for (int i = 0; i < count; i++) {
                String lcHeader = lcHeaders.get(i);
                String value = ApiStringOps.trimOrNull(fields.get(i));
                if (!lcHeader.startsWith(FrameOutputConstants.ATT_PREFIX_LC)) {
                    responseLine.addValue(value);
                    continue;
                }
                // A new Attribute starts whenever the number changes, so all columns of one
                // attribute must sit next to each other. The same number reappearing later starts
                // a fresh Attribute.
                int attributeNumber = FrameOutputConstants.getNumber(lcHeader);
                if (attributeNumber != oldAttributeNumber) {
                    oldAttributeNumber = attributeNumber;
                    attribute = new JobResponseLine.Attribute();
                }

                // This is null only while the number has stayed 0 since the line began. Such
                // columns are skipped.
                if (attribute == null) {
                    continue;
                }
                // Suffixes are tested in this order and the first match wins; an unmatched suffix
                // is ignored. The attribute is attached only when its name column holds a value.
                // The same object keeps receiving the other columns of its number.
                if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_NAME_LC)) {
                    if (value != null) {
                        attribute.setName(value);
                        responseLine.addAttribute(attribute);
                    }
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_ALIAS_LC)) {
                    attribute.setAlias(value);
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_ID_LC)) {
                    attribute.setAttId(value);
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_GROUP_ID_LC)) {
                    attribute.setGroupId(value);
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_VALUE_LC)) {
                    attribute.setValue(value);
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_TEXT_LC)) {
                    attribute.setText(value);
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_NUMBER_LC)) {
                    attribute.setNumber(value);
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_UOM_LC)) {
                    attribute.setUom(value);
                } else if (lcHeader.endsWith(FrameOutputConstants.SUFFIX_WEIGHT_LC)) {
                    attribute.setWeight(value);
                }
            }
        }
    }

    /**
     * Lowercases with the default locale, index for index, so lcHeaders.get(i) pairs with
     * headers.get(i).
     */
    private List<String> lowercaseNames(List<String> names) {
        List<String> lcNames = new ArrayList<String>();
        for (String name : names) {
            lcNames.add(name.toLowerCase());

        }
        return lcNames;
    }

    /**
     * Uses the same prefix test as addStepResults, so these headers line up with the values each
     * line collects.
     */
    private List<String> getNonAttributeHeaders(List<String> headers) {
        List<String> nonAttHeaders = new ArrayList<String>();
        for (String hdr : headers) {
            if (!hdr.toLowerCase().startsWith(FrameOutputConstants.ATT_PREFIX_LC)) {
                nonAttHeaders.add(hdr);

            }
        }
        return nonAttHeaders;
    }

    /**
     * Asks the server for DSAs listed under dsaName. An empty list throws code 1336; otherwise the
     * first entry is used.
     */
    @Nullable
    private DeployedWorkflowInfo getDSA(String dsaName)
    throws SaDetailException, JDOMException, ScConnectException, IOException, Fault {
        AvailableListRequest req = new AvailableListRequest(dsaName, getUser());
        Element element = getResponse(req, SERVLET_WORKFLOW_LIST);
        DeployedListResponse response = new DeployedListResponse(element);
        if (response.getObjects().isEmpty()) {
            throw new SaDetailException("DSA not found", ErrorIF.ERROR_INVALID_WORKFLOW,
                    Brand.WF_SHORT + ' ' + dsaName + " not found on server");
        }

        return (DeployedWorkflowInfo) response.getObjects().get(0);
    }

    public static void main(String[] args) {
        try {
            transformTestData(true);
            transformTestData(false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a server on localhost:2229 with the named DSA deployed. It sends three lines, each
     * holding an id field and one comma-separated text field.
     */
    private static void transformTestData(boolean allResults)
    throws Exception {
        OpdqClient client = new OpdqClient("localhost", 2229, "Test");

        List<JobRequestLine> data = new ArrayList<JobRequestLine>();
        List<String> fields = new ArrayList<String>();
        fields.add("1");
        fields.add("CAP , ceramic , 220picoFarads , 3Kvolt , 10% , RD , .30S");
        JobRequestLine line = new JobRequestLine(fields);
        data.add(line);

        fields = new ArrayList<String>();
        fields.add("2");
        fields.add("Capacitor , TA , 100micro Frd , 10V , 20% , Surface Mount , 2816 , D CASE");
        line = new JobRequestLine(fields);
        data.add(line);

        fields = new ArrayList<String>();
        fields.add("3");
        fields.add("cupactior , CE , .027micro Frd , 25voltge , 10% , SM , 1206 , X7R");
        line = new JobRequestLine(fields);
        data.add(line);

        if (allResults) {

            System.out.println("---------- ALL Results ----------");

            OpdqJobRequest request = new OpdqJobRequest("Oracle_Web_Service", data, "Test Job", "Me");
            JobIdentifier jobIdentifier = client.runJob(request);

            OpdqJobResponse response = client.getResultsAll(jobIdentifier);
            System.out.println(response.toString());
        } else {

            System.out.println("\n\n---------- STEP Results ----------");

            OpdqJobRequest request = new OpdqJobRequest("Oracle_Web_Service", data, "Test Job", "Me");
            JobIdentifier jobIdentifier = client.runJob(request);

            for (String step : jobIdentifier.getStepNames()) {

                OpdqJobResponse response = client.getResultsForStep(jobIdentifier, step);
                System.out.println(response.toString());
            }
        }
    }

}
