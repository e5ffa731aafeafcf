/*
 * Mutable pair of domain and instance strings that satisfies ScDomainInstanceIF. It is built from
 * the two values or from a JDOM element through AbstractBean, and both values can be changed after
 * construction.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.minicore.ScDomainInstanceIF;

import org.jdom.Element;

public class DomainInstanceBean extends AbstractBean implements ScDomainInstanceIF
  {
  private String m_domain;
  private String m_instance;


  public DomainInstanceBean (String domain, String instance)
    {
    m_domain = domain;
    m_instance = instance;
    }

  public DomainInstanceBean (Element domainInstanceElement)
    {
    super (domainInstanceElement);
    }

   public String getDomain() { return m_domain; }
  
   public String getInstance() { return m_instance; }
  
  
   public void setDomain(String domain) { m_domain = domain; }
   
  public void setInstance(String instance ) { m_instance = instance; }
   

}  // End class DomainInstanceBean
