/*
 * Checks what InfoClient reads back about deployed projects and workflows from the server that
 * StandInTestCase starts once for the class. One client is created after that server is up and is
 * shared by every test. Each test asks for lists for one area, several areas or all areas, turns
 * them into names and compares names, order and bean fields with fixed values, so the expectations
 * follow the deployed data that server loads.
 */
package com.valdatec.solx.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdatec.solx.api.bean.DeployedProjectInfo;
import com.valdatec.solx.api.bean.DeployedWorkflowStepInfo;
import com.valdatec.solx.api.bean.MatchType;
import com.valdatec.solx.minicore.Area;
import com.valdatec.solx.stub.StandInTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Project and workflow information from the stand-in's deployed objects.
 */
public class InfoClientTest extends StandInTestCase
{
    private static InfoClient sm_client;

    @BeforeClass
    public static void createClient()
    {
        sm_client = new InfoClient( "localhost", sm_server.getPort() );
    }

    /**
     * Maps each object to its name: ProjectData to its project, WorkflowData to its workflow name,
     * and anything else to toString, which the assertions below rely on for DeployedProjectInfo
     * and step objects. Order is kept, so each comparison also checks list order.
     */
    private static List names( List objects )
    {
        List names = new ArrayList();
        for( Iterator it = objects.iterator(); it.hasNext(); )
        {
            Object o = it.next();
            names.add( o instanceof ProjectData ? ((ProjectData) o).getProject()
                     : o instanceof WorkflowData ? ((WorkflowData) o).getWorkflowName()
                     : o.toString() );
        }
        return names;
    }

    @Test
    public void deployedProjectsAreListedByArea() throws Exception
    {
        // The call without an area lists only Hardware_Fasteners, which the production-only query
        // below does not return.
        List projects = sm_client.getDeployedProjectList();
        assertEquals( Arrays.asList( "Hardware_Fasteners" ), names( projects ) );
        ProjectData project = (ProjectData) projects.get( 0 );
        assertEquals( "Bolts and screws", project.getDescription() );
        assertEquals( Arrays.asList( "Bolt", "Screw" ), project.getStandardizations() );
        assertEquals( Arrays.asList( "Internal" ), project.getClassifications() );
        assertEquals( Arrays.asList( "Imperial" ), project.getUnitConversions() );
        assertEquals( "en_GB", project.getSourceLocale() );
        assertEquals( Arrays.asList( "es_ES" ), project.getTargetLocales() );

        assertEquals( Arrays.asList( "Electronic_Parts" ), names( sm_client.getDeployedProjectList( Area.PRODUCTION ) ) );
        // Area flags combine with a bitwise OR, and the result lists objects deployed in either
        // area: the production project plus Hardware_Fasteners.
        assertEquals( Arrays.asList( "Electronic_Parts", "Hardware_Fasteners" ),
                      names( sm_client.getDeployedProjectList( Area.PRODUCTION | Area.QA ) ) );
    }

    @Test
    public void availableProjectsIncludeEveryArea() throws Exception
    {
        // Without an area filter, both projects come back.
        List projects = sm_client.getAvailableProjects();
        assertEquals( Arrays.asList( "Electronic_Parts", "Hardware_Fasteners" ), names( projects ) );
        MatchType matchType = (MatchType) ((DeployedProjectInfo) projects.get( 0 )).getMatchTypes().get( 0 );
        assertEquals( "Exact", matchType.getName() );
        assertTrue( matchType.isMatchFor( "Metric", "Capacitor" ) );

        // A match type without a unit conversion is the same as one whose conversion is "None".
        DeployedProjectInfo fasteners = (DeployedProjectInfo) projects.get( 1 );
        MatchType fuzzy = (MatchType) fasteners.getMatchTypes().get( 0 );
        MatchType none = new MatchType( "Fuzzy", "Bolt", "None" );
        // Equality is checked both ways, and the hash codes must agree so the two can be used as
        // equal keys.
        assertTrue( fuzzy.equals( none ) && none.equals( fuzzy ) );
        assertEquals( fuzzy.hashCode(), none.hashCode() );

        // The added Exact type is listed before the existing Fuzzy one, so the match type list is
        // not kept in insertion order.
        fasteners.addMatchType( new MatchType( "Exact", "Bolt", null ) );
        assertEquals( "[Exact, Fuzzy]", fasteners.getMatchTypes().toString() );
    }

    @Test
    public void deployedWorkflowsCarryTheirSteps() throws Exception
    {
        List workflows = sm_client.getDeployedWorkflowList();
        assertEquals( Arrays.asList( "Oracle_Web_Service", "Attribute_Service" ), names( workflows ) );
        WorkflowData workflow = (WorkflowData) workflows.get( 0 );
        assertEquals( "Cleanses item descriptions", workflow.getDescription() );
        // The input fields compare equal to the single string Input, while the output fields
        // compare equal to a list.
        assertEquals( "Input", workflow.getInputFields() );
        assertEquals( Arrays.asList( "Output" ), workflow.getOutputFields() );
        assertEquals( Arrays.asList( "Item_Map" ), workflow.getTransformMaps() );

        // The production list has at least two workflows; the second is Multi_Output_Service.
        WorkflowData production = (WorkflowData) sm_client.getDeployedWorkflowList( Area.PRODUCTION ).get( 1 );
        assertEquals( "Multi_Output_Service", production.getWorkflowName() );
        assertEquals( Arrays.asList( "Parts_DB" ), production.getDbConnections() );
    }

    @Test
    public void availableWorkflowsAndTheirFields() throws Exception
    {
        assertEquals( Arrays.asList( "Oracle_Web_Service", "Attribute_Service", "Xml_Service", "Multi_Output_Service" ),
                      names( sm_client.getAvailableWorkflows() ) );

        assertEquals( Arrays.asList( "id", "description" ), sm_client.getActualInputFields( "Oracle_Web_Service" ) );
        // An unknown workflow gives null here, not an exception.
        assertNull( sm_client.getActualInputFields( "No_Such_Service" ) );

        List steps = sm_client.getActualOutputTmapSteps( "Multi_Output_Service" );
        assertEquals( Arrays.asList( "Good", "Audit", "Store" ), names( steps ) );
        DeployedWorkflowStepInfo audit = (DeployedWorkflowStepInfo) steps.get( 1 );
        DeployedWorkflowStepInfo store = (DeployedWorkflowStepInfo) steps.get( 2 );
        // Audit writes text but returns no results; Store is the step that writes to the Parts_DB
        // connection.
        assertTrue( audit.isTextOutput() && !audit.returnsResults() );
        assertTrue( store.isDbOutput() );
        assertEquals( "Parts_DB", store.getDbConnection() );
    }
}
