package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AbstractBean;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class models a "bean" to hold the input data values
 * of a workflow request line.
 */

public class WfgRequestLine extends AbstractBean
{
 /** Copyright Notice */
 public static final String COPYRIGHT = "Copyright 2004 Example Software Corp.  All rights reserved.";

 /** the request line */

 private String m_data;

 /** Constructor that takes the input request line as a string */

 public WfgRequestLine(String data)
 {
  m_data = data;
 }
 /** Constructor that takes the input request line as a set of fields */

 public WfgRequestLine(List fields, char separator)
 {
  separator = DataConstants.getSeparator(separator);
  StringBuffer sb = new StringBuffer();
  Iterator it = fields.iterator();
  while (it.hasNext())
  {
   String field = (String) it.next();

   // The if covers only appending the field, so a null field still gets its separator and later
   // fields keep their positions. Example: a, null, c gives a, two separators, then c.
   if (field != null)
   sb.append(field);
   sb.append(separator);
  }
  // trim off the trailing separator

  if (sb.length() > 0)
  {
  // Drops the single trailing separator. An empty list gives an empty string, not null.
  sb.setLength(sb.length()-1);
  }

  m_data = sb.toString();
 }
 /**
  * Constructs a WfgRequestLine bean from a JDOM element.
  *
  * @param root JDOM element from which to construct the WfgRequestLine
  */

 public WfgRequestLine(Element root)
 {
  super(root);
 }

 public String getData()
 {
  return m_data;
 }

 public void setData(String data)
 {
  m_data = data;
 }
}
