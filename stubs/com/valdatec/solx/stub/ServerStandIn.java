/*
 * Stand-in for the data-quality server, written to run the clients and tests of this library
 * here; it is not the server. It answers the servlets the clients post to, parses each request
 * with the library's own request beans and answers with its own response beans, computed from
 * the request and from the projects and DSAs in deployed.xml beside it.
 */
package com.valdatec.solx.stub;

import com.valdatec.solx.api.bean.AbstractRequest;
import com.valdatec.solx.api.bean.AvailableListRequest;
import com.valdatec.solx.api.bean.DeployedListRequest;
import com.valdatec.solx.api.bean.DeployedListResponse;
import com.valdatec.solx.api.bean.DeployedObjectInfo;
import com.valdatec.solx.api.bean.DeployedProjectInfo;
import com.valdatec.solx.api.bean.DeployedWorkflowInfo;
import com.valdatec.solx.api.bean.DeployedWorkflowStepInfo;
import com.valdatec.solx.api.bean.ListRequest;
import com.valdatec.solx.api.bean.PerplexityRequest;
import com.valdatec.solx.api.bean.PerplexityResponse;
import com.valdatec.solx.api.bean.PingRequest;
import com.valdatec.solx.api.bean.ServerFault;
import com.valdatec.solx.api.bean.SuccessResponse;
import com.valdatec.solx.api.bean.WfgJobGetResultsRequest;
import com.valdatec.solx.api.bean.WfgJobGetResultsResponse;
import com.valdatec.solx.api.bean.WfgJobListRequest;
import com.valdatec.solx.api.bean.WfgJobListResponse;
import com.valdatec.solx.api.bean.WfgJobRunResponse;
import com.valdatec.solx.api.bean.WfgJobStartRequest;
import com.valdatec.solx.api.client.DataAnalysisResults;
import com.valdatec.solx.api.client.PingClient;
import com.valdatec.solx.api.client.WfgJobInfo;
import com.valdatec.solx.api.client.WfgJobStepInfo;
import com.valdatec.solx.api.client.WfgRequestLine;
import com.valdatec.solx.api.client.WfgResultLine;
import com.valdatec.solx.api.iface.ApiIF;
import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.api.util.ApiStringTokenizer;
import com.valdatec.solx.api.util.Status;
import com.valdatec.solx.minicore.ApiTokenizer;
import com.valdatec.solx.minicore.Area;
import com.valdatec.solx.minicore.Brand;
import com.valdatec.solx.minicore.SaDetailException;
import com.valdatec.solx.minicore.SaException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Serves <code>POST /datalens/&lt;Servlet&gt;</code> on localhost. Each body is a SOAP envelope
 * holding one request element; the reply is an envelope holding one response element or a
 * ServerFault.
 */
public class ServerStandIn
{
    /** The port that OpdqClient.main and OpdqWebLogicClient use. */
    public static final int DEFAULT_PORT = 2229;

    private static final Namespace SOAP_NS
        = Namespace.getNamespace(ApiIF.NAMESPACE_SOAP, ApiIF.NAMESPACE_SOAP_URL);

    private static final Set SERVLETS = new HashSet(Arrays.asList(new String[] {
        PingClient.SERVLET_PING, ApiIF.SERVLET_PROJECT_LIST, ApiIF.SERVLET_WORKFLOW_LIST, ApiIF.SERVLET_PERPLEXITY,
        ApiIF.SERVLET_WFG_RT, ApiIF.SERVLET_WFG_JOB_LIST }));

    private static final String SERVER_NAME = "stand-in";

    private final HttpServer m_server;
    private final ExecutorService m_executor;
    private final List m_projects = new ArrayList();
    private final List m_workflows = new ArrayList();
    private final Map m_jobs = new TreeMap();
    private int m_lastJobId;
    private volatile long m_holdMillis;

    /**
     * Loads deployed.xml and starts serving.
     *
     * @param port the port on localhost, or 0 for a free one
     */
    public ServerStandIn(int port) throws Exception
    {
        SAXBuilder builder = new SAXBuilder();
        Element root = builder.build(getClass().getResourceAsStream("deployed.xml")).getRootElement();
        for (Iterator it = new DeployedListResponse(root).getObjects().iterator(); it.hasNext();)
        {
            Object info = it.next();
            (info instanceof DeployedProjectInfo ? m_projects : m_workflows).add(info);
        }

        m_executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        });
        m_server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        m_server.createContext("/" + Brand.WEBAPPNAME + "/", this::handle);
        m_server.setExecutor(m_executor);
        m_server.start();
    }

    /**
     * @return the port the stand-in listens on
     */
    public int getPort()
    {
        return m_server.getAddress().getPort();
    }

    /**
     * Sets how long each job stays Running before it completes.
     *
     * @param holdMillis the time in milliseconds, 0 to complete at once
     */
    public void setHoldMillis(long holdMillis)
    {
        m_holdMillis = holdMillis;
    }

    /**
     * Stops serving.
     */
    public void stop()
    {
        m_server.stop(0);
        m_executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String servlet = path.substring(path.lastIndexOf('/') + 1);
        if (!SERVLETS.contains(servlet))
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }

        Element reply;
        try
        {
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Element body = builder.build(exchange.getRequestBody()).getRootElement()
                .getChild(ApiIF.SOAP_BODY, SOAP_NS);
            reply = answer(servlet, (Element) body.getChildren().get(0));
        }
        catch (SaDetailException e)
        {
            reply = new ServerFault(e.getMessage(), e.getErrorCode(), e.getDetails(),
                e.getStackTraceString()).toElement();
        }
        catch (Exception e)
        {
            reply = new ServerFault(e.toString(), ErrorIF.ERROR_INVALID_DATA,
                "The request could not be read", SaException.getStackTraceString(e)).toElement();
        }

        Element envelope = new Element(ApiIF.SOAP_ENVELOPE, SOAP_NS);
        envelope.addContent(new Element(ApiIF.SOAP_BODY, SOAP_NS).addContent(reply));
        exchange.getResponseHeaders().set("Content-Type", ApiIF.CONTENT_TYPE_XML);
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        // A plain outputter: a pretty format would trim the text of result lines.
        new XMLOutputter().output(new Document(envelope), out);
        out.close();
    }

    /**
     * Builds the request bean that the servlet takes under the element's name and answers it.
     */
    private Element answer(String servlet, Element request) throws Exception
    {
        switch (servlet + '/' + request.getName())
        {
            case "Ping/PingRequest":
                validated(new PingRequest(request));
                return new SuccessResponse().toElement();
            case "ProjectList/DeployedListRequest":
                DeployedListRequest projects = new DeployedListRequest(request);
                return list(m_projects, projects, projects.getArea());
            case "ProjectList/AvailableListRequest":
                return list(m_projects, new AvailableListRequest(request), 0);
            case "WorkflowList/DeployedListRequest":
                DeployedListRequest workflows = new DeployedListRequest(request);
                return list(m_workflows, workflows, workflows.getArea());
            case "WorkflowList/AvailableListRequest":
                return list(m_workflows, new AvailableListRequest(request), 0);
            case "Perplexity/PerplexityRequest":
                return analyze((PerplexityRequest) validated(new PerplexityRequest(request)));
            case "WfgRt/WfgJobStartRequest":
                return startJob((WfgJobStartRequest) validated(new WfgJobStartRequest(request)));
            case "WfgRt/WfgJobGetResultsRequest":
                return results((WfgJobGetResultsRequest) validated(new WfgJobGetResultsRequest(request)));
            case "WfgJobList/WfgJobListRequest":
                return listJobs((WfgJobListRequest) validated(new WfgJobListRequest(request)));
            default:
                throw new SaDetailException("Unknown request", ErrorIF.ERROR_INVALID_OPERATION,
                    request.getName() + " is not served by " + servlet);
        }
    }

    private static AbstractRequest validated(AbstractRequest request) throws SaDetailException
    {
        request.validate();
        return request;
    }

    /**
     * Lists the objects named in the request (all when it names none) that are deployed in one
     * of the area's flags; area 0 lists them wherever they are deployed.
     */
    private Element list(List objects, ListRequest request, int area) throws SaDetailException
    {
        validated(request);
        DeployedListResponse response = new DeployedListResponse();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            DeployedObjectInfo info = (DeployedObjectInfo) it.next();
            boolean deployed = area == 0
                || (Area.isProduction(area) && info.getProductionRevision() > 0)
                || (Area.isQA(area) && info.getQaRevision() > 0)
                || (Area.isDevelopment(area) && info.getDevelopmentRevision() > 0);
            if (deployed && (request.getObjects() == null || request.getObjects().contains(info.getName())))
            {
                response.addObject(info);
            }
        }
        return response.toElement();
    }

    /**
     * Counts the whitespace-separated tokens of the lines, and how much of the vocabulary and of
     * the adjacent token pairs the lines up to each line cover.
     */
    private Element analyze(PerplexityRequest request)
    {
        // The vocabulary and pair counts reached after each line.
        List seen = new ArrayList();
        Set vocabulary = new HashSet();
        Set pairs = new HashSet();
        int tokens = 0;
        int alphaTokens = 0;
        int withoutVowels = 0;
        for (Iterator it = request.getLines().iterator(); it.hasNext();)
        {
            List line = new ApiStringTokenizer(((PerplexityRequest.ReqLine) it.next()).getData()).getTokens();
            for (int i = 0; i < line.size(); i++)
            {
                String token = (String) line.get(i);
                tokens++;
                if (token.matches("\\p{L}+"))
                {
                    alphaTokens++;
                    if (!token.matches(".*[aeiouAEIOU].*"))
                        withoutVowels++;
                }
                vocabulary.add(token);
                if (i > 0)
                    pairs.add(line.subList(i - 1, i + 1));
            }
            seen.add(new int[] { vocabulary.size(), pairs.size() });
        }

        DataAnalysisResults results = new DataAnalysisResults();
        results.setCountFiles(1);
        results.setCountLines(seen.size());
        results.setCountSamples(seen.size());
        results.setCountPseudoTokens(tokens);
        results.setCountAlphaPseudoTokens(alphaTokens);
        results.setPercentAlphaTokensWithoutVowels(DataAnalysisResults.sm_dec.format(
            alphaTokens == 0 ? 0.0 : 100.0 * withoutVowels / alphaTokens));

        for (int i = 0; i < seen.size(); i++)
        {
            int[] counts = (int[]) seen.get(i);
            results.addCoverageInfo(i + 1, fraction(counts[0], vocabulary.size()), fraction(counts[1], pairs.size()));
        }

        PerplexityResponse response = new PerplexityResponse();
        response.setDataAnalysisResults(results);
        return response.toElement();
    }

    private static double fraction(int part, int all)
    {
        return all == 0 ? 0.0 : (double) part / all;
    }

    /**
     * Creates a job for a known DSA from the request's lines, its XML or the lines of its input
     * file, and runs it.
     */
    private Element startJob(WfgJobStartRequest request) throws Exception
    {
        // DeployedObjectInfo.equals compares names.
        int index = m_workflows.indexOf(new DeployedWorkflowInfo(request.getWorkflow()));
        if (index < 0)
            throw new SaDetailException("DSA not found", ErrorIF.ERROR_INVALID_WORKFLOW,
                Brand.WF_SHORT + ' ' + request.getWorkflow() + " is not deployed");

        List input = new ArrayList();
        if (request.getInputFilePath() != null)
        {
            try
            {
                input.addAll(Files.readAllLines(Paths.get(request.getInputFilePath()), StandardCharsets.UTF_8));
            }
            catch (IOException e)
            {
                throw new SaDetailException("Input file not found", ErrorIF.ERROR_INVALID_FILE,
                    request.getInputFilePath());
            }
        }
        for (Iterator it = request.getLines().iterator(); it.hasNext();)
            input.add(((WfgRequestLine) it.next()).getData());

        Job job;
        synchronized (m_jobs)
        {
            job = new Job(++m_lastJobId, request, (DeployedWorkflowInfo) m_workflows.get(index), input);
            m_jobs.put(job.m_id, job);
        }
        job.run();
        WfgJobRunResponse response = new WfgJobRunResponse(job.m_id, true);
        response.setServerName(SERVER_NAME);
        return response.toElement();
    }

    private Job getJob(int jobId) throws SaDetailException
    {
        synchronized (m_jobs)
        {
            Job job = (Job) m_jobs.get(jobId);
            if (job == null)
                throw new SaDetailException("Job not found", ErrorIF.ERROR_INVALID_JOB, "No job " + jobId);
            return job;
        }
    }

    /**
     * Answers with a step's results: its count, its XML, or its lines, in chunks when asked.
     */
    private Element results(WfgJobGetResultsRequest request) throws Exception
    {
        Job job = getJob(request.getJobId());
        DeployedWorkflowStepInfo step = job.m_workflow.getOutputStep(request.getStep());
        if (request.getStep() == null)
        {
            // The first text step that returns results; a DSA with XML output only answers from
            // its XML step.
            step = firstStep(job.m_workflow, false);
            if (step == null)
                step = firstStep(job.m_workflow, true);
        }
        if (step == null)
            throw new SaDetailException("Step not found", ErrorIF.ERROR_INVALID_STEP,
                "Step " + request.getStep() + " not found in job " + job.m_id);

        synchronized (job)
        {
            while (!job.isDone())
            {
                if (!request.getWaitForResults())
                    throw new SaDetailException("Job not completed", ErrorIF.ERROR_NOT_COMPLETED,
                        "Job " + job.m_id + " is " + Status.getStatusString(job.m_status));
                job.wait();
            }

            List lines = job.getLines(step.getName());
            WfgJobGetResultsResponse response;
            if (request.getCountOnly())
                return new WfgJobGetResultsResponse(lines.size(), null).toElement();
            if (step.isXmlOutput())
                response = new WfgJobGetResultsResponse(job.m_request.getXml());
            else
            {
                int chunk = request.getChunkSize();
                Integer cursor = (Integer) job.m_cursors.get(step.getName());
                int from = chunk > 0 && cursor != null && !request.getResetData() ? cursor : 0;
                int to = chunk > 0 ? Math.min(from + chunk, lines.size()) : lines.size();
                job.m_cursors.put(step.getName(), to);
                response = new WfgJobGetResultsResponse(lines.size(), new ArrayList(lines.subList(from, to)));
                response.setFieldSeparator(job.m_request.getFieldSeparator());
            }
            if (!request.getDontMarkRetrieved())
                job.m_status = Status.STATUS_RESULTS_RETRIEVED;
            return response.toElement();
        }
    }

    /**
     * Returns the workflow's first XML output step (xml true) or its first text step that
     * returns results (xml false); null when there is none.
     */
    private static DeployedWorkflowStepInfo firstStep(DeployedWorkflowInfo workflow, boolean xml)
    {
        for (Iterator it = workflow.getOutputSteps().iterator(); it.hasNext();)
        {
            DeployedWorkflowStepInfo step = (DeployedWorkflowStepInfo) it.next();
            if (xml ? step.isXmlOutput() : step.isDgsOutput())
                return step;
        }
        return null;
    }

    /**
     * Lists the jobs that match the request's job id, submitter, time and status.
     */
    private Element listJobs(WfgJobListRequest request)
    {
        List jobs = new ArrayList();
        synchronized (m_jobs)
        {
            jobs.addAll(m_jobs.values());
        }
        List infos = new ArrayList();
        for (Iterator it = jobs.iterator(); it.hasNext();)
        {
            Job job = (Job) it.next();
            synchronized (job)
            {
                boolean status;
                switch (request.getStatus())
                {
                    case WfgJobListRequest.STATUS_PENDING: status = job.m_status == Status.STATUS_WAITING; break;
                    case WfgJobListRequest.STATUS_RUNNING: status = job.m_status == Status.STATUS_RUNNING; break;
                    case WfgJobListRequest.STATUS_COMPLETE: status = job.isDone(); break;
                    case WfgJobListRequest.STATUS_NOT_COMPLETE: status = !job.isDone(); break;
                    default: status = true;
                }
                if (status
                    && (request.getJobId() <= 0 || request.getJobId() == job.m_id)
                    && (request.getJobSubmitter() == null || request.getJobSubmitter().equals(job.m_request.getUser()))
                    && job.m_startTime >= request.getSinceTimestamp())
                    infos.add(job.toInfo());
            }
        }
        return new WfgJobListResponse(infos).toElement();
    }

    /**
     * One job: what its request carried, its status, and the result lines of its output steps.
     */
    private class Job
    {
        private final int m_id;
        private final WfgJobStartRequest m_request;
        private final DeployedWorkflowInfo m_workflow;
        private final List m_input;
        private final Map m_results = new HashMap();
        private final Map m_cursors = new HashMap();
        private int m_status = Status.STATUS_WAITING;
        private long m_startTime;
        private long m_endTime;

        private Job(int id, WfgJobStartRequest request, DeployedWorkflowInfo workflow, List input)
        {
            m_id = id;
            m_request = request;
            m_workflow = workflow;
            m_input = input;
        }

        private boolean isDone()
        {
            return m_status == Status.STATUS_COMPLETED || m_status == Status.STATUS_RESULTS_RETRIEVED;
        }

        private List getLines(String stepName)
        {
            List lines = (List) m_results.get(stepName);
            return lines == null ? new ArrayList() : lines;
        }

        /**
         * Gives each text output step that returns results one line per input line: each output
         * field takes the input field of the same name, ignoring case, or stays empty.
         */
        private synchronized void run()
        {
            m_status = Status.STATUS_RUNNING;
            m_startTime = System.currentTimeMillis();
            char separator = m_request.getFieldSeparator();
            List inputFields = new ArrayList();
            if (m_workflow.getInputStep() != null && m_workflow.getInputStep().getInputFields() != null)
                for (Iterator it = m_workflow.getInputStep().getInputFields().iterator(); it.hasNext();)
                    inputFields.add(((String) it.next()).toLowerCase());

            ApiTokenizer tokenizer = new ApiTokenizer(separator);
            List inputLines = new ArrayList();
            for (Iterator it = m_input.iterator(); it.hasNext();)
                inputLines.add(tokenizer.getTokens((String) it.next()));

            for (Iterator steps = m_workflow.getOutputSteps().iterator(); steps.hasNext();)
            {
                DeployedWorkflowStepInfo step = (DeployedWorkflowStepInfo) steps.next();
                if (!step.isDgsOutput())
                    continue;
                List lines = new ArrayList();
                for (Iterator it = inputLines.iterator(); it.hasNext();)
                {
                    List fields = (List) it.next();
                    List values = new ArrayList();
                    for (Iterator names = step.getOutputFields().iterator(); names.hasNext();)
                    {
                        int i = inputFields.indexOf(((String) names.next()).toLowerCase());
                        values.add(i >= 0 && i < fields.size() ? fields.get(i) : null);
                    }
                    // WfgRequestLine joins the values with the separator, a null as empty.
                    lines.add(new WfgResultLine(new WfgRequestLine(values, separator).getData()));
                }
                m_results.put(step.getName(), lines);
            }

            if (m_holdMillis == 0)
                complete();
            else
                m_executor.execute(() -> {
                    try
                    {
                        Thread.sleep(m_holdMillis);
                    }
                    catch (InterruptedException e)
                    {
                        return;
                    }
                    complete();
                });
        }

        private synchronized void complete()
        {
            m_status = Status.STATUS_COMPLETED;
            m_endTime = System.currentTimeMillis();
            notifyAll();
        }

        private WfgJobInfo toInfo()
        {
            WfgJobInfo info = new WfgJobInfo();
            info.setDefinition(m_workflow.getName());
            info.setJobId(m_id);
            info.setPriority(m_request.getPriority());
            info.setStatus(m_status);
            info.setRuntimeLocale(m_request.getRuntimeLocale());
            info.setCreatedBy(m_request.getUser());
            info.setDescription(m_request.getDescription());
            info.setFilePath(m_request.getInputFilePath());
            info.setServerName(SERVER_NAME);
            info.setHostName(m_server.getAddress().getHostName());
            info.setInputLineCount(m_input.size());
            info.setStartTime(m_startTime);
            info.setStartTimeString(new Date(m_startTime).toString());
            if (isDone())
            {
                info.setEndTime(m_endTime);
                info.setEndTimeString(new Date(m_endTime).toString());
                DeployedWorkflowStepInfo first = firstStep(m_workflow, false);
                info.setOutputLineCountGood(first == null ? 0 : getLines(first.getName()).size());
            }

            List steps = new ArrayList();
            if (m_workflow.getInputStep() != null)
                steps.add(m_workflow.getInputStep());
            steps.addAll(m_workflow.getOutputSteps());
            for (int i = 0; i < steps.size(); i++)
            {
                WfgJobStepInfo stepInfo = new WfgJobStepInfo();
                stepInfo.setStepId(i + 1);
                stepInfo.setName(((DeployedWorkflowStepInfo) steps.get(i)).getName());
                stepInfo.setStatus(isDone() ? Status.STATUS_COMPLETED : m_status);
                stepInfo.setStartTime(m_startTime);
                stepInfo.setEndTime(m_endTime);
                info.addStep(stepInfo);
            }
            return info;
        }
    }

    /**
     * Starts the stand-in in the foreground.
     *
     * @param args the port, 2229 when none is given, and the milliseconds that each job stays
     *             Running, 0 when none is given
     */
    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ServerStandIn(port).setHoldMillis(args.length > 1 ? Long.parseLong(args[1]) : 0);
        System.out.println("Stand-in server listening on http://localhost:" + port + "/"
            + Brand.WEBAPPNAME + "/");
    }
}
