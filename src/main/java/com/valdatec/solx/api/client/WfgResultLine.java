package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AbstractBean;
import com.valdatec.solx.minicore.ApiTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * This class models a "bean" to hold the data values
 * of a workflow result line.
 */

public class WfgResultLine extends AbstractBean
{
 /** Copyright Notice */
 public static final String COPYRIGHT = "Copyright 2004-2005 Example Software Corp.  All rights reserved.";

 /** the result line */

 private String m_data;

 /** Constructor that takes the input result line as a string */

 public WfgResultLine(String data)
 {
  m_data = data;
 }

 /**
  * Constructs a WfgResultLine bean from a JDOM element.
  *
  * @param root JDOM element from which to construct the WfgResultLine
  */

 public WfgResultLine(Element root)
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

 /** Get the result fields, separated by tabs */

 public List getDataFields()
 {
  // Tab is the default separator. It still goes through DataConstants.getSeparator like any other
  // separator.
  return getDataFields(DataConstants.SEPARATOR_CHAR);
 }

 /** retrieve the result fields, given a field separator */

 public List getDataFields(char fieldSeparator)
 {
  fieldSeparator = DataConstants.getSeparator(fieldSeparator);

  // A null line gives a new empty list, never null, so callers can iterate without a check.
  return (m_data == null ?
                     new ArrayList() :
                     new ApiTokenizer(fieldSeparator).getTokens(m_data));
 }

 /** Return a string representation of the object */

 public String toString()
 {
  // Returns null when no data is set.
  return m_data;
 }
}
