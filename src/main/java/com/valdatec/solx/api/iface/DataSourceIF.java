package com.valdatec.solx.api.iface;

/** The data source's interface.*/

public interface DataSourceIF
{
  /** Data Source Type */

  final static int DATASOURCE_TEXT       = 0;
  final static int DATASOURCE_DB         = 1;
  /**
   * The codes skip 2 and run 0, 1, 3, 4.
   */
  final static int DATASOURCE_XML_INPUT  = 3;
  final static int DATASOURCE_XML_UPDATE = 4;

}
