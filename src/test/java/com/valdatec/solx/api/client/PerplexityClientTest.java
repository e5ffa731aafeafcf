package com.valdatec.solx.api.client;

import static org.junit.Assert.assertEquals;

import com.valdatec.solx.api.bean.DataSeriesElement;
import com.valdatec.solx.stub.StandInTestCase;

import java.util.Arrays;

import org.jdom.Element;
import org.junit.Test;

/**
 * Analysis of input lines by the Perplexity servlet.
 */
public class PerplexityClientTest extends StandInTestCase
{
    @Test
    public void transformCountsTokensAndCoverage() throws Exception
    {
        PerplexityClient client = new PerplexityClient( "localhost", sm_server.getPort(), false, "code", null );
        client.setFilterData( true );

        // The control character is cleaned to a space before it is sent, which splits "cap\u0001bolt".
        DataAnalysisResults results = client.transform( Arrays.asList(
            "cap\u0001bolt nut", "bolt nut 12mm", "cap xyz" ) );

        assertEquals( 1, results.getCountFiles() );
        assertEquals( 3, results.getCountLines() );
        assertEquals( 3, results.getCountSamples() );
        assertEquals( 8, results.getCountPseudoTokens() );
        assertEquals( 7, results.getCountAlphaPseudoTokens() );
        assertEquals( "14.29", results.getPercentAlphaTokensWithoutVowels() );
        assertEquals( -1, results.getCountStandardizedCharacters() );

        // Vocabulary cap, bolt, nut, 12mm, xyz; pairs cap-bolt, bolt-nut, nut-12mm, cap-xyz.
        assertEquals( "60.00", results.getPercentVocabularyCoverage( 0 ) );
        assertEquals( "80.00", results.getPercentVocabularyCoverage( 1 ) );
        assertEquals( "100.00", results.getPercentVocabularyCoverage( 2 ) );
        DataSeriesElement first = (DataSeriesElement) results.getCoverageDataSeries().get( 0 );
        assertEquals( "1", first.getX() );
        assertEquals( "50.00", first.getY( 1 ) );

        // The results can be written out more than once, consistency lists included.
        results.setTermConsistencyList( Arrays.asList( new Element( "TD" ).setText( "cap" ) ) );
        results.setPhraseConsistencyList( Arrays.asList( new Element( "TD" ).setText( "bolt nut" ) ) );
        results.toElement();
        Element again = results.toElement();
        assertEquals( "cap", again.getChild( DataAnalysisResults.E_TERM_CONSISTENCY_LIST )
            .getChild( DataAnalysisResults.E_TABLE_ROW ).getChildText( "TD" ) );
        assertEquals( "bolt nut", again.getChild( DataAnalysisResults.E_PHRASE_CONSISTENCY_LIST )
            .getChild( DataAnalysisResults.E_TABLE_ROW ).getChildText( "TD" ) );
    }
}
