package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AbstractBean;
import com.valdatec.solx.api.bean.DataSeriesElement;
import com.valdatec.solx.minicore.SaException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * This class holds the information to be exchanged between the client and the
 * server after an analysis of data has been performed.
 */
public class DataAnalysisResults extends AbstractBean
{
  public static final String COPYRIGHT = "Copyright 2004 Example Corp.  All rights reserved.";

  //
  // Access for metadata of the fields
  //

  /**
   * This collection of fields allows for the data members of this class to be
   * accessed in a generic fashion. Used to verify whether data members exist.
   */
  private static final TreeMap sm_fields = collectFields();

  /**
   * The map is keyed and sorted by simple field name. It holds only the fields declared in this
   * class, static ones included, and nothing inherited from AbstractBean.
   */
  private static TreeMap collectFields()
  {
    TreeMap map = new TreeMap();

    Field fields[] = DataAnalysisResults.class.getDeclaredFields();
    for( int i = 0; i < fields.length; i++)
      map.put( fields[i].getName(),  fields[i]);
    return map;
  }

  //
  // The basic count of files and lines in the sample
  //

  /**
   * The number of files included in the analysis.
   */
  private int m_countFiles;
  /**
   * The number of lines counted in the files analyzed.
   */
  private int m_countLines;
  /**
   * General free format notes for the data analysis results.
   */
  private String m_notes;

  //
  // Traceback information for the results.
  //

  /**
   * This is the name of the project from which the information was collected.
   */
  private String m_projectName;

  /**
   * This is the path identifying the project file used to analyze the data.
   */
  private String m_projectPath;

  /**
   * The name of the sample file being analyzed.
   */
  private String m_sampleFileName;

  /**
   * The path specification associated with the sample file to analyze.
   */
  private String m_sampleFileSpec;

  /**
   * The identifier for the standard used for standardization purposes.
   */
  private String m_standardizationLabel;
  /**
   * The identifier used to identify the unit conversions.
   */
  private String m_unitConversionLabel;


  //
  // Basic use-ability of the data.
  //

  /**
   * The rate at which the characters were parsed by the productions.
   */
  private String m_percentCharsParsed;

  /**
   * The fraction of tokens found in the data that were parsed.
   */
  private double m_fractionTokensParsed;

  /**
   * The rate at which phrase productions were used in the parsing process.
   */
  private String m_percentPhraseRulesNormed;

  /**
   * The rate at which term productions were normed in the parsing process.
   */
  private String m_percentTermRulesNormed;

  /**
   * The estimated use-ability of the data after standardization.
   */
  private String m_estimatedUseability;

  private String m_estimatedCanonicality;
  private String m_percentCharacterDifference;

  /**
   * The count of standardized characters.
   */
  private int m_countStandardizedCharacters;

  private String m_estimatedCrypticness;

  //
  // Measures of the data and content in the data
  //

  /**
   * How many of the unparsed tokens in the data have only alpha characters.
   */
  private int m_countAlphaPseudoTokens;
  /**
   * The number of tokens in the data that do not correspond to a token created by
   * an assertion (assert rule).
   */
  private int m_countPseudoTokens;

  private String m_percentCompoundTokensEstimated;

  private String m_percentAlphaTokensWithoutVowels;
  private String m_percentAlphanumericTokensEstimated;

  // Other cryptic measures.
  private String m_estimatedTokenCharacterPerplexity;
  private String m_percentConjoinedTokensMeasured;    // conjoined tokens

	private String m_percentAlphanumericTokensMeasured;

  private String m_estimatedConfusion;
  private String m_averageProductionsUsedPerTerm;
  private String m_averageProductionsUsedPerPhrase;
  private String m_estimatedLevelOfEffort;

  //
  // Vocabulary coverage measures
  //

  /**
   * This is the number of samples needed to be sure that all of the terms in the
   * corpus have been found.
   */
  private int m_countSamples;
  private int m_sampleVocabularyConvergence;
  private String m_percentVocabularyConvergence;
  /**
   * This is the number of samples needed to make sure that 95% of the terms in the
   * corpus have been found.
   */
  private int m_sampleNinetyFivePercentVocabulary;
  private String m_averagePerplexity;
  private String m_estimatedHoursEffort;

  // Graphs and histograms
  private String m_coverageGraph;
  private String m_useabilityGraph;
  private String m_tokenPerplexityHistogram;
  private String m_alphaNumericTokenHistogram;
  private String m_noVowelTokenHistogram;

  //
  // Examples of the best and worst for the cryptic measures.
  //

  /**
   * The tag of a single best intelligibility example.
   */
  public static final String E_TEXT_BEST = "bestIntelligibilityExample";

  /**
   * The marker tag for the list containing the best intelligibility examples.
   */
  public static final String E_EXAMPLES_BEST = "bestIntelligibilityExamples";

  private List m_bestIntelligibilityExamples;

  private List m_worstIntelligibilityExamples;

  /** The tag of a single worst intelligibility example. */
  public static final String E_TEXT_WORST = "worstIntelligibilityExample";

  /**
   * The marker tag for the list containing the worst intelligibility examples.
   */
  public static final String E_EXAMPLES_WORST = "worstIntelligibilityExamples";

  /**
   * The tag for html content.
   */
  public static final String E_HTML = "html";

  /**
   * The tag of the row element wrapping each entry of a consistency list.
	 */
	public static final String E_TABLE_ROW = "TR";

  /**
   * The tag of the term consistency list.
   */
  public static final String E_TERM_CONSISTENCY_LIST = "termConsistencyList";

  private List mns_termConsistencyList;

  /**
   * The tag of the phrase consistency list.
   */
  public static final String E_PHRASE_CONSISTENCY_LIST = "phraseConsistencyList";

  private List mns_phraseConsistencyList;




  /**
   * Counts and the token fraction start at -1 rather than at Java's default of 0, so an unset
   * value can be told apart from a real zero. The String and List fields start as null.
   */
  public DataAnalysisResults()
  {
    super();

    m_countFiles = -1;
    m_countLines = -1;

    m_countStandardizedCharacters = -1;
    m_countAlphaPseudoTokens = -1;
    m_countPseudoTokens = -1;

    m_countSamples = -1;
    m_sampleVocabularyConvergence = -1;
    m_sampleNinetyFivePercentVocabulary = -1;

		m_fractionTokensParsed = -1.0;
  }


  /**
   * The -1 defaults of the no-argument constructor are not applied here. The coverage list,
   * however, is always created, even when the element has no coverage child.
   */
  public DataAnalysisResults( final Element element)
  {
    super( element);

    // Load the coverage information from the coverage list child, if present.
    mns_coverageList = new ArrayList();

    Element cle = element.getChild( COVERAGE_LIST);
    if( cle != null)
    {
      Iterator iter = cle.getChildren( CoverageInfo.XML_NAME).iterator();
      while( iter.hasNext())
      {
        Element covInfoElem = (Element) iter.next();
        CoverageInfo info = new CoverageInfo( covInfoElem);
        mns_coverageList.add( info);
      }
    }
	}

  @Override
  public Element toElement()
  {
    // The coverage list is written whenever it exists, even when empty, while the consistency
    // lists are written only when they have items. An object built from an element therefore
    // always writes a coverageList child.
    Element element = super.toElement();

    Element child = this.getCoverageListElement();
    if( child != null)
      element.addContent( child);

    child = this.getTermConsistencyListElement();
    if( child != null)
      element.addContent( child);

    child = this.getPhraseConsistencyListElement();
    if( child != null)
      element.addContent( child);

    return element;
  }

  //
  // The basic count of files and lines in the sample
  //

  /**
   * The number of files processed.
   */
  public int getCountFiles()
  {
    return m_countFiles;
  }

  public void setCountFiles( final int value)
  {
    m_countFiles = value;
  }

  public int getCountLines()
  {
    return m_countLines;
  }

  public void setCountLines( final int value)
  {
    m_countLines = value;
  }

  /**
   * Save some general notes with the results of the project's data analysis.
   */
  public String getNotes()
  {
    return m_notes;
  }

  /**
   * Set the notes. Note that this will replace all of the free form text.
   */
  public void setNotes( final String notes)
  {
    m_notes = notes;
  }

  void addNotes( final String notes)
  {
    // Appends the new text after a single space and keeps the earlier text. setNotes replaces it
    // instead.
    m_notes = m_notes == null ? notes : m_notes + " " + notes;
  }

  //
  // Traceback information for the results.
  //

  public String getProjectName()
  {
    return m_projectName;
  }

  public void setProjectName( final String s)
  {
    m_projectName = s;
  }


  public String getProjectPath()
  {
    return m_projectPath;
  }

  public void setProjectPath( final String s)
  {
    m_projectPath = s;
  }


  public String getSampleFileName()
  {
    return m_sampleFileName;
  }

  public void setSampleFileName( final String s)
  {
    m_sampleFileName = s;
  }


  public String getSampleFileSpec()
  {
    return m_sampleFileSpec;
  }

  public void setSampleFileSpec( final String s)
  {
    m_sampleFileSpec = s;
  }


  public String getStandardizationLabel()
  {
    return m_standardizationLabel;
  }

  public String getUnitConversionLabel()
  {
    return m_unitConversionLabel;
  }

  public void setStandardizationLabel( final String s)
  {
    m_standardizationLabel = s;
  }

  public void setUnitConversionLabel( final String s)
  {
    m_unitConversionLabel = s;
  }

  //
  // Basic useability of the data.
  //

  public String getPercentCharsParsed()
  {
    return m_percentCharsParsed;
  }

  public void setPercentCharsParsed( final String s)
  {
    m_percentCharsParsed = s;
  }

  public double getFractionTokensParsed()
  {
    return m_fractionTokensParsed;
  }

  public void setFractionTokensParsed( double v)
  {
    m_fractionTokensParsed = v;
  }


  public String getPercentPhraseRulesNormed()
  {
    return m_percentPhraseRulesNormed;
  }

  public void setPercentPhraseRulesNormed( final String s)
  {
    m_percentPhraseRulesNormed = s;
  }


  public String getPercentTermRulesNormed()
  {
    return m_percentTermRulesNormed;
  }

  public void setPercentTermRulesNormed( final String s)
  {
    m_percentTermRulesNormed = s;
  }


  /**
   * Builds one tab-separated row. Its 25 fixed columns follow the heading order of tabHeader and
   * are followed by 19 coverage columns, so a change to either method needs the same change in the
   * other. Counts still at their -1 default print as "-1".
   */
  public String tabString()
  {
    StringBuffer b = new StringBuffer();

    b.append( getProjectName());
    b.append( "\t");
    b.append( getSampleFileName());
    b.append( "\t");

    b.append( "" + this.getCountFiles());
    b.append( "\t");
    b.append( "" + this.getCountLines());
    b.append( "\t");

    b.append( this.getPercentCharsParsed());
    b.append( "\t");
    // Content standardization
    // Unit conversion
    b.append( this.getStandardizationLabel());
    b.append( "\t");
    b.append( this.getUnitConversionLabel());
    b.append( "\t");
    // Use-ability estimate
    // Canonicality estimate
    // Character difference ratio
    if( this.getEstimatedUseability() == null)
      b.append( "-");
    else
      b.append( this.getEstimatedUseability());
    b.append( "\t");
    if( this.getEstimatedCanonicality() == null)
      b.append( "-");
    else
      b.append( this.getEstimatedCanonicality());
    b.append( "\t");
    if( this.getPercentCharacterDifference() == null)
      b.append( "-");
    else
      b.append( this.getPercentCharacterDifference());
    b.append( "\t");
    // Crypticness
    b.append( this.getEstimatedCrypticness());
    b.append( "\t");
    // Number compound tokens
    // Number alpha tokens without vowels
    b.append( this.getPercentCompoundTokensEstimated());
    b.append( "\t");
    b.append( this.getPercentAlphaTokensWithoutVowels());
    b.append( "\t");
    // Number non-alpha tokens
    // Token perplexity estimate
    b.append( this.getPercentAlphanumericTokensEstimated());
    b.append( "\t");
    b.append( this.getEstimatedTokenCharacterPerplexity());
    b.append( "\t");
    // Character confusion percent
    if( this.getEstimatedConfusion() == null)
      b.append( "-");
    else
      b.append( this.getEstimatedConfusion());
    b.append( "\t");
    // Productions used per term
    // Productions used per phrase
    if( this.getAverageProductionsUsedPerTerm() == null)
      b.append( "-");
    else
      b.append( this.getAverageProductionsUsedPerTerm());
    b.append( "\t");
    if( this.getAverageProductionsUsedPerPhrase() == null)
      b.append( "-");
    else
      b.append( this.getAverageProductionsUsedPerPhrase());
    b.append( "\t");
    // Level of effort estimate
    b.append( this.getEstimatedLevelOfEffort());
    b.append( "\t");
    // Sample count
    // Vocabulary convergence
    // Convergence percent
    b.append( "" + this.getCountSamples());
    b.append( "\t");
    b.append( "" +this.getSampleVocabularyConvergence());
    b.append( "\t");
    b.append( this.getPercentVocabularyConvergence());
    b.append( "\t");
    // 95% convergence sample count
    // Average perplexity
    // Hours estimate
    b.append( "" +this.getSampleNinetyFivePercentVocabulary());
    b.append( "\t");
    b.append( this.getAveragePerplexity());
    b.append( "\t");
    b.append( this.getEstimatedHoursEffort());
    // These are nineteen coverage columns, matching the headings 1 to 19 of tabHeader. Column i
    // takes the i-th entry of the coverage list by position, not by its stored index, and only
    // while i is below the sample count and the list's size. With a count of 5, columns 1 to 5
    // hold percentages and columns 6 to 19 hold "-".
    for( int i=0; i<19; i++)
    {
      b.append( "\t");
      if(( mns_coverageList != null) && (i < this.getCountSamples())
          && (i < mns_coverageList.size()))
        b.append( this.getPercentVocabularyCoverage( i));
      else
        b.append( "-");
    }

    return b.toString();
  }

 /**
  * Headings for tabString, column for column. "Lens" heads the project name column.
  */
 public String tabHeader()
 {
   StringBuffer b = new StringBuffer();

   b.append( "Lens"); b.append( "\t");
     b.append( "Sample"); b.append( "\t");
     b.append( "Files"); b.append( "\t");
     b.append( "Lines"); b.append( "\t");
     b.append( "%Parsed"); b.append( "\t");
     b.append( "Std"); b.append( "\t");
     b.append( "UC"); b.append( "\t");
     b.append( "Use-ability"); b.append( "\t");
     b.append( "Canon-icality"); b.append( "\t");
     b.append( "Char-Diff"); b.append( "\t");
     b.append( "Cryptic"); b.append( "\t");
     b.append( "Com-pound"); b.append( "\t");
     b.append( "No Vowels"); b.append( "\t");
     b.append( "Alpha-Num"); b.append( "\t");
     b.append( "Token Pplx"); b.append( "\t");
     b.append( "Con-fusion"); b.append( "\t");
     b.append( "Prx/ Term"); b.append( "\t");
     b.append( "Prx/ Phrase"); b.append( "\t");
     b.append( "LOE"); b.append( "\t");
     b.append( "Sam-ple count"); b.append( "\t");
     b.append( "Sam-ple conver-gence"); b.append( "\t");
     b.append( "% conver-gence"); b.append( "\t");
     b.append( "95% conver-gence"); b.append( "\t");
     b.append( "Pplx"); b.append( "\t");
     b.append( "Hours");

   // coverage numbers
   for( int i=0; i<19; i++)
   {
     b.append( "\t" + (1+i));
   }

   return b.toString();
  }


  //
  // Estimates of use-ability
  //

  /**
   * This is the reported estimate of the use-ability of the sampled data.
   */
  public String getEstimatedUseability()
  {
    return m_estimatedUseability;
  }

  public void setEstimatedUseability( final String value)
  {
    m_estimatedUseability = value;
  }


  public String getEstimatedCanonicality()
  {
    return m_estimatedCanonicality;
  }

  public void setEstimatedCanonicality( final String value)
  {
    m_estimatedCanonicality = value;
  }

  /**
   * This is the estimate of the difference in the character count between the normalized
   * and non-normalized data analysis.
   */
  public String getPercentCharacterDifference()
  {
    return m_percentCharacterDifference;
  }

  public void setPercentCharacterDifference( final String value)
  {
    m_percentCharacterDifference = value;
  }

  //This next value is not included in the tab-separated output.
  /** The count of standardized characters. */
  public int getCountStandardizedCharacters()
  {
    return m_countStandardizedCharacters;
  }

  public void setCountStandardizedCharacters( final int value)
  {
    m_countStandardizedCharacters = value;
  }

  public String getEstimatedCrypticness()
  {
    return m_estimatedCrypticness;
  }

  public void setEstimatedCrypticness( final String value)
  {
    m_estimatedCrypticness = value;
  }

  public int getCountAlphaPseudoTokens()
  {
    return m_countAlphaPseudoTokens;
  }

  public void setCountAlphaPseudoTokens( final int value)
  {
    m_countAlphaPseudoTokens = value;
  }


  public int getCountPseudoTokens()
  {
    return m_countPseudoTokens;
  }

  public void setCountPseudoTokens( final int value)
  {
    m_countPseudoTokens = value;
  }


  public String getPercentCompoundTokensEstimated()
  {
    return m_percentCompoundTokensEstimated;
  }

  public void setPercentCompoundTokensEstimated( final String value)
  {
    m_percentCompoundTokensEstimated = value;
  }


  public String getPercentAlphaTokensWithoutVowels()
  {
    return this.m_percentAlphaTokensWithoutVowels;
  }

  public void setPercentAlphaTokensWithoutVowels( final String value)
  {
    m_percentAlphaTokensWithoutVowels = value;
  }


  public String getPercentAlphanumericTokensEstimated()
  {
    return m_percentAlphanumericTokensEstimated;
  }

  public void setPercentAlphanumericTokensEstimated( final String value)
  {
    m_percentAlphanumericTokensEstimated = value;
  }

  public String getEstimatedTokenCharacterPerplexity()
  {
    return m_estimatedTokenCharacterPerplexity;
  }

  public void setEstimatedTokenCharacterPerplexity( final String value)
  {
    m_estimatedTokenCharacterPerplexity = value;
  }

  public String getPercentConjoinedTokensMeasured()
  {
    return m_percentConjoinedTokensMeasured;
  }

  public void setPercentConjoinedTokensMeasured( String value)
  {
		m_percentConjoinedTokensMeasured = value;
  }

  public void setPercentAlphanumericTokensMeasured( String value)
  {
		m_percentAlphanumericTokensMeasured = value;
	}

  public String getPercentAlphanumericTokensMeasured()
  {
    return m_percentAlphanumericTokensMeasured;
  }

  public String getEstimatedConfusion()
  {
    return m_estimatedConfusion;
  }

  public void setEstimatedConfusion( final String value)
  {
    m_estimatedConfusion = value;
  }

  public String getAverageProductionsUsedPerTerm()
  {
    return m_averageProductionsUsedPerTerm;
  }

  public void setAverageProductionsUsedPerTerm( final String value)
  {
    m_averageProductionsUsedPerTerm = value;
  }


  public String getAverageProductionsUsedPerPhrase()
  {
    return m_averageProductionsUsedPerPhrase;
  }

  public void setAverageProductionsUsedPerPhrase( final String value)
  {
    m_averageProductionsUsedPerPhrase = value;
  }


  public String getEstimatedLevelOfEffort()
  {
    return m_estimatedLevelOfEffort;
  }

  public void setEstimatedLevelOfEffort( final String value)
  {
    m_estimatedLevelOfEffort = value;
  }

  //
  // Complexity measures
  //

  public int getCountSamples()
  {
    return m_countSamples;
  }

  public void setCountSamples( final int value)
  {
    m_countSamples = value;
  }

  public int getSampleVocabularyConvergence()
  {
    return m_sampleVocabularyConvergence;
  }

  public void setSampleVocabularyConvergence( final int value)
  {
    m_sampleVocabularyConvergence = value;
  }


  public String getPercentVocabularyConvergence()
  {
    return m_percentVocabularyConvergence;
  }

  public void setPercentVocabularyConvergence( final String value)
  {
    m_percentVocabularyConvergence = value;
  }


  public int getSampleNinetyFivePercentVocabulary()
  {
    return m_sampleNinetyFivePercentVocabulary;
  }

  public void setSampleNinetyFivePercentVocabulary( final int value)
  {
    m_sampleNinetyFivePercentVocabulary = value;
  }


  public String getAveragePerplexity()
  {
    return m_averagePerplexity;
  }

  public void setAveragePerplexity( final String value)
  {
    m_averagePerplexity = value;
  }


  public String getEstimatedHoursEffort()
  {
    return this.m_estimatedHoursEffort;
  }

  public void setEstimatedHoursEffort( final String value)
  {
    this.m_estimatedHoursEffort = value;
  }


  //
  // Graphs for the measures
  //

  public String getCoverageGraph()
  {
    return this.m_coverageGraph;
  }

  public void setCoverageGraph( String value)
  {
    this.m_coverageGraph = value;
  }


  public String getUseabilityGraph()
  {
    return this.m_useabilityGraph;
  }

  public void setUseabilityGraph( String value)
  {
    m_useabilityGraph = value;
  }


  public String getTokenPerplexityHistogram()
  {
    return m_tokenPerplexityHistogram;
  }

  public void setTokenPerplexityHistogram( String value)
  {
    m_tokenPerplexityHistogram = value;
  }

  public String getAlphaNumericTokenHistogram()
  {
    return m_alphaNumericTokenHistogram;
  }

  public void setAlphaNumericTokenHistogram( String value)
  {
    m_alphaNumericTokenHistogram = value;
  }

  public String getNoVowelTokenHistogram()
  {
    return this.m_noVowelTokenHistogram;
  }

  public void setNoVowelTokenHistogram( String value)
  {
    m_noVowelTokenHistogram = value;
  }

  //
  // Best and Worst intelligibility examples
  //

  /** List of Strings, one for each example. */
  public void setBestIntelligibilityExamples( List l)
  {
    this.m_bestIntelligibilityExamples = l;
  }
  /** Returns the list representing the best intelligibility examples. */
  public List getBestIntelligibilityExamples()
  {
    return m_bestIntelligibilityExamples;
  }
  /** Creates an element with one child element per best example. */
  Element getBestIntelligibilityExampleElement()
  {
    // A null or empty list produces no element. Each entry must be a String, or the cast throws.
    if(( m_bestIntelligibilityExamples == null) || m_bestIntelligibilityExamples.isEmpty())
      return null;

    Element element = new Element( E_EXAMPLES_BEST);
    Iterator iExample = m_bestIntelligibilityExamples.iterator();
    while( iExample.hasNext())
    {
      String text = (String) iExample.next();
      Element child = new Element( E_TEXT_BEST);
      child.addContent( text);
      element.addContent( child);
    }
    return element;
  }

  /** List of Strings, one for each example. */
  public void setWorstIntelligibilityExamples( List l)
  {
    this.m_worstIntelligibilityExamples = l;
  }

  /** Returns the list representing the worst intelligibility examples. */
  public List getWorstIntelligibilityExamples()
  {
    return m_worstIntelligibilityExamples;
  }

  /** Creates an element with one child element per worst example. */
  Element getWorstIntelligibilityExampleElement()
  {
    // The same rules apply as for the best examples: no element for a null or empty list, and
    // String entries only.
    if(( m_worstIntelligibilityExamples == null) || m_worstIntelligibilityExamples.isEmpty())
      return null;

    Element element = new Element( E_EXAMPLES_WORST);
    Iterator iExample = m_worstIntelligibilityExamples.iterator();
    while( iExample.hasNext())
    {
      String text = (String) iExample.next();
      Element child = new Element( E_TEXT_WORST);
      child.addContent( text);
      element.addContent( child);
    }
    return element;
  }

  //
  // Lists for the term and phrase consistency analysis.
  //

  public void setTermConsistencyList( List l)
  {
    this.mns_termConsistencyList = l;
  }

  /** Copies at most n items of the given list. */
  public void copyTermConsistencyList( List l, int n)
  {
    // A new list replaces the current one, so later changes to the caller's list are not seen
    // here, although the items themselves are shared. setTermConsistencyList keeps the caller's
    // list itself.
    mns_termConsistencyList = new ArrayList();
    Iterator iList = l.iterator();
    // The pre-decrement makes n an exact limit. With n=3 at most 3 items are copied. With n of
    // zero or less none are copied, which leaves an empty list that toElement then omits.
    while( iList.hasNext() && (--n >= 0))
    {
      Object item = iList.next();
      mns_termConsistencyList.add( item);
    }
  }

  public List getTermConsistencyList()
  {
    return this.mns_termConsistencyList;
  }

  Element getTermConsistencyListElement()
  {
    // Null and empty lists alike produce no element, so toElement leaves the term list out.
    if(( mns_termConsistencyList == null) || mns_termConsistencyList.isEmpty())
      return null;

    Element element = new Element( E_TERM_CONSISTENCY_LIST);
    Iterator iTd = mns_termConsistencyList.iterator();
    while( iTd.hasNext())
    {
      // Each item must be a JDOM Element, or the cast throws. A copy goes into the row, so the
      // item itself stays free of a parent and toElement can run again.
      Element td = (Element) iTd.next();
      Element row = new Element( E_TABLE_ROW);
      row.addContent( (Element) td.clone());
      element.addContent( row);
    }
    return element;
  }



  public void setPhraseConsistencyList( List l)
  {
    this.mns_phraseConsistencyList = l;
  }

  /** Copies at most n items of the given list. */
  public void copyPhraseConsistencyList( List l, int n)
  {
    // The same copy rules apply as in copyTermConsistencyList: at most n items, the items shared
    // and the list new.
    mns_phraseConsistencyList = new ArrayList();
    Iterator iList = l.iterator();
    while( iList.hasNext() && (--n >= 0))
    {
      Object item = iList.next();
      mns_phraseConsistencyList.add( item);
    }
  }

  public List getPhraseConsistencyList()
  {
    return this.mns_phraseConsistencyList;
  }

  Element getPhraseConsistencyListElement()
  {
    // Null and empty lists alike produce no element, so toElement leaves the phrase list out.
    if(( mns_phraseConsistencyList == null) || mns_phraseConsistencyList.isEmpty())
      return null;

    Element element = new Element( E_PHRASE_CONSISTENCY_LIST);
    Iterator iTd = mns_phraseConsistencyList.iterator();
    while( iTd.hasNext())
    {
      // The same rule holds as for the term list: each item must be a JDOM Element, and a copy
      // of it goes into the row.
      Element td = (Element) iTd.next();
      Element row = new Element( E_TABLE_ROW);
      row.addContent( (Element) td.clone());
      element.addContent( row);
    }
    return element;
  }

  //
  // Vocabulary Coverage Information
  //
  // Dot decimals in every locale, so the element constructor can parse what toXml writes.
  public static final DecimalFormat sm_dec
    = new DecimalFormat( "0.00", DecimalFormatSymbols.getInstance( Locale.ROOT));
  private ArrayList mns_coverageList;

  private class CoverageInfo extends AbstractBean
  {
    /**
     * These names must agree between the element constructor, which reads them, and toXml, which
     * writes them.
     */
    public static final String XML_NAME = "coverageInfo";
    public static final String INDEX = "index";
    public static final String VOCABULARY = "vocabulary";
    public static final String NGRAM = "ngram";

    private int im_index;
    private double im_frac_vocab;
    private double im_frac_ngram;

    private CoverageInfo( final Element element)
    {
      super( element);

      try
      {
        Attribute aIndex = element.getAttribute( INDEX);
        // Only NumberFormatException is caught here. When one attribute fails to parse, the
        // attributes before it keep their parsed values and the ones after it stay at 0.
        im_index = Integer.parseInt( aIndex.getValue());

        Attribute aVocab = element.getAttribute( VOCABULARY);
        // The XML holds percentages and the object holds fractions, so vocabulary="87.50" is
        // stored as 0.875.
        im_frac_vocab = Double.parseDouble( aVocab.getValue()) / 100.0;

        Attribute aNgram = element.getAttribute( NGRAM);
        im_frac_ngram = Double.parseDouble( aNgram.getValue()) / 100.0;
      }
      catch( java.lang.NumberFormatException e)
      {
        System.err.println( "Attribute format problem: " + e.getMessage());
        e.printStackTrace();
      }
    }

    /**
     * Takes fractions directly, with no division by 100, unlike the element constructor.
     */
    private CoverageInfo( int i, double vocab, double ngram)
    {
      im_index = i;
      im_frac_vocab = vocab;
      im_frac_ngram = ngram;
    }

    Element toXml()
    {
      Element element = new Element( XML_NAME);

      element.setAttribute( INDEX, "" + im_index);
      // Writes the fraction back as a percentage with two decimals through the "0.00" pattern. For
      // example, 0.875 becomes "87.50" and 0.0034 becomes "0.34", and the element constructor
      // reads these back as fractions again.
      element.setAttribute( VOCABULARY, sm_dec.format( 100.0 * im_frac_vocab));
      element.setAttribute( NGRAM, sm_dec.format( 100.0 * im_frac_ngram));

      return element;
    }

    DataSeriesElement toDataSeries()
    {
      String x = "" + im_index;
      // The x value is the stored index. The two y values are the vocabulary and n-gram
      // percentages, in that order, formatted the same way as in the XML.
      String y[] = {sm_dec.format( 100.0 * im_frac_vocab),
                    sm_dec.format( 100.0 * im_frac_ngram)};
      return new DataSeriesElement( x, y);
    }

    /**
     * Same formatting as toXml, so a fraction of 0.4 gives "40.00".
     */
    String getPercentVocabularyCoverage()
    {
      return  sm_dec.format( 100.0 * im_frac_vocab);
    }
  }  // end of CoverageInfo class

  public ArrayList getCoverageList()
  {
    return mns_coverageList;
  }


  public Element getCoverageListElement()
  {
    Element element;

    // Returns null only when no list was ever created. An empty list still yields an empty
    // coverageList element.
    if( mns_coverageList == null)
      return null;

    element = new Element( COVERAGE_LIST);
    for( int i=0; i<mns_coverageList.size(); i++)
    {
      CoverageInfo info = (CoverageInfo) mns_coverageList.get( i);
      element.addContent( info.toXml());
    }
    return element;
  }

  public List getCoverageDataSeries()
  {
    if( mns_coverageList == null)
      return null;

    List list = new ArrayList();
    for( int i=0; i<mns_coverageList.size(); i++)
    {
      CoverageInfo info = (CoverageInfo) mns_coverageList.get( i);
      list.add( info.toDataSeries());
    }
    return list;
  }

  /** Adds a list item to the coverage information list. */
  public void addCoverageInfo( int i, double vocab, double ngram)
  {
    // The list is created on first use, so coverage can also be added to an object made by the
    // no-argument constructor.
    if( mns_coverageList == null)
      mns_coverageList = new ArrayList();
    // vocab and ngram are fractions, not percentages, so 0.9 is written to XML as "90.00". Entries
    // keep insertion order, and i is stored as given without affecting an entry's position.
    mns_coverageList.add( new CoverageInfo( i, vocab, ngram));
  }

  public static final String COVERAGE_LIST = "coverageList";

  public String getPercentVocabularyCoverage( int i)
  {
    CoverageInfo info;

    if( mns_coverageList == null)
      return null;

    // i is a list position, not a stored index. A position past the end gives null, and a negative
    // i makes ArrayList.get throw.
    if( i >= mns_coverageList.size())
      return null;

    info = (CoverageInfo) mns_coverageList.get( i);
    if( info == null)
      return null;

    return info.getPercentVocabularyCoverage();
  }

  /** Creates a string with the first character changed to an upper case letter. */
  private String getTitledName( String name)
  {
    // The name must not be empty, since chars[0] throws on "". Only the first character changes,
    // so "countFiles" becomes "CountFiles".
    char chars[] = name.toCharArray();

    chars[ 0] = Character.toUpperCase( chars[ 0]);
    return new String( chars);
  }

  /**
   * Verify that the class has the indicated field that is of the indicated class and
   * with get and set methods, too.
   */
  public boolean hasField( String name, Class obj_class)
  {
    try
    {
      // find the field, not the method.
      Field field = (Field) sm_fields.get( "m_" + name);
      // The type must match exactly, so a primitive field needs int.class or double.class, not its
      // wrapper. A name with no field gives null here and ends in the catch block, which prints
      // the exception and returns false.
      if( field.getType() != obj_class)
      {
        System.err.println( "Field type does not agree with " + obj_class.toString());
        return false;
      }

      String get_name = "get" + getTitledName( name);
      getClass().getMethod( get_name);

      String set_name = "set" + getTitledName( name);
      getClass().getMethod( set_name, obj_class);
    }
    catch( Exception e)
    {
      System.err.println( "Has field has exception: " + e.getMessage());
      e.printStackTrace();
      return false;
    }

    return true;
  }


 /**
  * Verify that the class has the indicated field that is supposed to be a string
  * and with get and set methods, too.
  */
 public boolean hasStringField( String name)
 {
   try
   {
     // find the field, not the method.
     Field field = (Field) sm_fields.get( "m_" + name);
     if( field == null)
       return false;
     // Unlike hasField, this method reports every failure silently as false and accepts String
     // fields only.
     if( field.getType() != String.class)
       return false;

     String get_name = "get" + getTitledName( name);
     getClass().getMethod( get_name);

     String set_name = "set" + getTitledName( name);
     getClass().getMethod( set_name, String.class);
   }
   catch( Exception e)
   {
     return false;
   }

   return true;
 }


 public String getStringValue( String name)
 {
   try
   {
     String get_name = "get" + getTitledName( name);
     Method get_method = getClass().getMethod( get_name);

     Object value = get_method.invoke( this);
     // The getter may return any type. An int comes back as its decimal text, for instance "-1"
     // for an unset count. A null value, a missing getter or any other failure gives null.
     return value.toString();
   }
   catch( Exception e)
   {
     return null;
   }
 }


 public void setStringValue(String name, String value) throws SaException
 {
   try
   {
     String set_name = "set" + getTitledName(name);
     // Only setters that take a String are found here, so int and double properties cannot be set
     // this way. Any failure, including an exception thrown by the setter itself, is rethrown as
     // an SaException with the cause attached.
     Method set_method = getClass().getMethod(set_name, new Class[] {String.class});

     set_method.invoke( this, new Object[] {value});
   }
   catch( Exception e)
   {
     throw new SaException( "Unable to set " + name, e);
   }
 }

}
