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
import com.valdatec.solx.api.bean.ListRequest;
import com.valdatec.solx.api.bean.PerplexityRequest;
import com.valdatec.solx.api.bean.PerplexityResponse;
import com.valdatec.solx.api.bean.PingRequest;
import com.valdatec.solx.api.bean.ServerFault;
import com.valdatec.solx.api.bean.SuccessResponse;
import com.valdatec.solx.api.client.DataAnalysisResults;
import com.valdatec.solx.api.iface.ApiIF;
import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.api.util.ApiStringTokenizer;
import com.valdatec.solx.minicore.Area;
import com.valdatec.solx.minicore.Brand;
import com.valdatec.solx.minicore.SaDetailException;
import com.valdatec.solx.minicore.SaException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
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
        "Ping", ApiIF.SERVLET_PROJECT_LIST, ApiIF.SERVLET_WORKFLOW_LIST, ApiIF.SERVLET_PERPLEXITY }));

    private final HttpServer m_server;
    private final ExecutorService m_executor;
    private final List m_projects = new ArrayList();
    private final List m_workflows = new ArrayList();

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
        List lines = new ArrayList();
        Set vocabulary = new HashSet();
        Set pairs = new HashSet();
        int tokens = 0;
        int alphaTokens = 0;
        int withoutVowels = 0;
        for (Iterator it = request.getLines().iterator(); it.hasNext();)
        {
            List line = new ApiStringTokenizer(((PerplexityRequest.ReqLine) it.next()).getData()).getTokens();
            lines.add(line);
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
        }

        DataAnalysisResults results = new DataAnalysisResults();
        results.setCountFiles(1);
        results.setCountLines(lines.size());
        results.setCountSamples(lines.size());
        results.setCountPseudoTokens(tokens);
        results.setCountAlphaPseudoTokens(alphaTokens);
        results.setPercentAlphaTokensWithoutVowels(DataAnalysisResults.sm_dec.format(
            alphaTokens == 0 ? 0.0 : 100.0 * withoutVowels / alphaTokens));

        Set seenTokens = new HashSet();
        Set seenPairs = new HashSet();
        for (int i = 0; i < lines.size(); i++)
        {
            List line = (List) lines.get(i);
            seenTokens.addAll(line);
            for (int j = 1; j < line.size(); j++)
                seenPairs.add(line.subList(j - 1, j + 1));
            results.addCoverageInfo(i + 1, fraction(seenTokens, vocabulary), fraction(seenPairs, pairs));
        }

        PerplexityResponse response = new PerplexityResponse();
        response.setDataAnalysisResults(results);
        return response.toElement();
    }

    private static double fraction(Set part, Set all)
    {
        return all.isEmpty() ? 0.0 : (double) part.size() / all.size();
    }

    /**
     * Starts the stand-in in the foreground.
     *
     * @param args the port, 2229 when none is given
     */
    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ServerStandIn(port);
        System.out.println("Stand-in server listening on http://localhost:" + port + "/"
            + Brand.WEBAPPNAME + "/");
    }
}
