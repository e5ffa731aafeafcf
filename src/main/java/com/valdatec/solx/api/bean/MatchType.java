package com.valdatec.solx.api.bean;

import org.jdom.Element;

public class MatchType extends AbstractBean implements Comparable
  {

  private String m_name;
  private String m_std;
  private String m_uc;


  public MatchType (String name, String std, String uc)
    {
    m_name = name;
    m_std = std;
    m_uc = uc;
    }

  public MatchType (Element element)
    {
    super (element);
    }

  public String getName ()
    {
    return m_name;
    }

  public void setName (String name)
    {
    m_name = name;
    }

  public String getStd ()
    {
    return m_std;
    }

  public void setStd (String std)
    {
    m_std = std;
    }

  public String getUc ()
    {
    return m_uc;
    }

  public void setUc (String uc)
    {
    m_uc = uc;
    }

  /**
   * Std must match exactly. A null or "None" uc on this object matches a null or "None" argument;
   * otherwise uc must be equal.
   */
  public boolean isMatchFor (String uc, String std)
    {
    if (!getStd ().equals (std))  return false;

    String myUC = getUc ();

    if (myUC == null || "None".equals (myUC))
      return uc == null || "None".equals (uc);
    else
      return myUC.equals (uc);
    }

  public boolean equals (Object o)
    {
    if (o == null)
      return false;
    if (!(o instanceof MatchType))
      return false;

    // The other object's name is dereferenced, so a null name throws.
    if (!((MatchType)o).getName ().equals (getName ())) return false;

    return isMatchFor (((MatchType)o).getUc (), ((MatchType)o).getStd ());
    }

  /**
   * Orders by name ignoring case. A null or non-MatchType argument compares as 0.
   */
  public int compareTo (Object mt)
    {
    if (mt == null)
      return 0;
    if (!(mt instanceof MatchType))
      return 0;

    return getName ().toLowerCase ().compareTo (((MatchType)mt).getName ().toLowerCase ());
    }

  /**
   * Requires a non-null name and std. A null or "None" uc adds 0, as the two match each other.
   */
  public int hashCode ()
    {
    return m_name.hashCode () + m_std.hashCode ()
      + (m_uc == null || "None".equals (m_uc) ? 0 : m_uc.hashCode ());
    }
    
  public String toString ()
    {
    return m_name;
    }

  }
