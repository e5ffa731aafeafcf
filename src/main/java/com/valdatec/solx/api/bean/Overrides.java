/*
 * Keeps free-form settings as a string-to-string map, with keys for ngram and am2 tuning defined
 * as constants. Values of any type are stored in string form and read back through typed getters
 * that fall back to a caller-supplied default. The map is written under an "overrides" root via
 * ApiJDOM and read back from that map child.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.util.ApiJDOM;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

/*------------------------------------------------------------------------
 *
 *	Holds string settings that are not easily modeled
 *  by fixed data structs.  For instance the fuzzy string thresholds.
 *
 *------------------------------------------------------------------------
 */

public class Overrides extends AbstractBean 
  {
  public static final String COPYRIGHT = "Copyright 2010 Example Software Corp.  All rights reserved.";
  
  public static final String ELE_OVERRIDES = "overrides";
  
  public static final String NGRAM_MATCH_THRESHOLD = "ngramT";
  public static final String NGRAM_FUZZY_DAMLEV = "ngramFT1";
  public static final String NGRAM_FUZZY_SOUNDEX = "ngramFT2";
  public static final String NGRAM_FUZZY_TOKQUAL = "ngramFT3";

  public static final String AM2_CUTOFF = "am2Cutoff";
  public static final String AM2_RUNNERS_UP = "am2RunUp";
  public static final String AM2_DAMLEV = "am2T1";
  public static final String AM2_SOUNDEX = "am2T2";
  public static final String AM2_SCORING_EXPONENTIAL = "am2Exp";
  public static final String AM2_SCORING_LINEAR = "am2Linear";
  public static final String AM2_SCORING_EQUAL = "am2Equal";

  private Map m_overrides;
  
  public Overrides ()
    {
    m_overrides = new HashMap ();
    }
  
  public Overrides (Element element)
    {
    super (element);
    // Reads the map from the same ApiJDOM map child that toElement adds.
    Element mapElement = element.getChild (ApiJDOM.ELE_MAP);
    m_overrides = ApiJDOM.createStringMap (mapElement);
    }

  /**
   * Adding a key twice keeps only the last value.
   */
  public void addOverride (String key, String value)
    { m_overrides.put (key, value); }
  
  public void addOverride (String key, int value)
    { m_overrides.put (key, Integer.toString (value)); }
  
  public void addOverride (String key, boolean value)
    { m_overrides.put (key, Boolean.toString (value)); }
  
  public String getOverrideString (String key, String defaultValue)
    {
    String v = (String)m_overrides.get (key);
    return v == null ? defaultValue : v;
    }
  
  public int getOverrideInt (String key, int defaultValue)
    {
    // The default covers both an absent and an unparseable value. For example "12" gives 12, while
    // "12.5" or "abc" gives defaultValue.
    String v = (String)m_overrides.get (key);
    if (v == null) return defaultValue;
    try
      {  return Integer.parseInt (v); }
    catch (NumberFormatException e)
      {  return defaultValue; }
    }
  
  public boolean getOverrideBoolean (String key, boolean defaultValue)
    {
    String v = (String)m_overrides.get (key);
    if (v == null) return defaultValue;
    // Unlike the int getter, a value that is present never falls back to the default. Anything
    // other than "true", ignoring case, yields false, so "yes" reads as false even when the
    // default is true.
    return Boolean.parseBoolean (v);
    }
  
  public Element toElement ()
    {
    // The root name is fixed to ELE_OVERRIDES rather than taken from the bean name.
    Element element = new Element (ELE_OVERRIDES);
    element.addContent (ApiJDOM.createStringMapElement (m_overrides));
    return element;
    }

}  // End class Overrides
