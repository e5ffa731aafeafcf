package com.valdatec.solx.comm.bean;

import com.valdatec.solx.api.bean.AbstractBean;

import java.util.Map;

import org.jdom.Element;

/** 
 * Abstract base class with fields for storing details about who created this object
 * and when, and who updated it last and when.
 */
public abstract class DbObject extends AbstractBean
{
  /** Copyright string */
  public static final String COPYRIGHT = "Copyright 2004 Northwind Labs, Inc.  All rights reserved.";

  /** The name of the user who created this object, as stored in the database. */
  private String  m_createdBy;

  /** The name of the user who updated this object most recently, as stored in the database. */
  private String  m_updatedBy;

  /** The time this object was created, as stored in the database. */
  private long    m_created;

  /** The time this object was last updated as stored in the database. */
  private long    m_updated;

  
  /**
   * Protected constructor to create a DbObject.
   */
  protected DbObject()
  {
    // The audit fields start as null and 0 until a setter or the superclass assigns them.
    super();
  }

  
  /**
   * Protected constructor to create a DbObject from an JDOM Element.  
   * 
   * @param elem the JDOM Element
   */
  protected DbObject( Element elem )
  {
    // Any value the superclass constructor gives these fields through the setters survives,
    // because the fields have no initializers. An initializer would run after super() and
    // overwrite it.
    super( elem );
  }

  
 /**
  * Protected constructor to create a DbObject from the fields in a Map.  
  * 
  * @param values the Map of field values
  */
 protected DbObject( Map values )
 {
   super(values);
 }
 
 
  /**
   * Gets the name of the user who created this object, as stored in the database.
   *
   * @return the name of the user who created this object, as stored in the database
   */
  public String getCreatedBy()
  {
    // Null until set.
    return m_createdBy;
  }


  /**
   * Gets the name of the user who updated this object most recently, as stored in the database.
   *
   * @return the name of the user who updated this object most recently, as stored in the database
   */
  public String getUpdatedBy()
  {
    return m_updatedBy;
  }


  /**
   * Gets the time this object was created, as stored in the database.
   */
  public long getCreated()
  {
    // Returns 0 if the time was never set.
    return m_created;
  }


  /**
   * Gets the time this object was last updated, as stored in the database.
   */
  public long getUpdated()
  {
    return m_updated;
  }


  /** 
   * Sets the name of the user who created this object, as stored in the database.
   * 
   * @param _created the name of the user who created this object, as stored in the database
   */
  public void setCreatedBy( String _created )
  {
    // Stored as given, with no check for null or empty names.
    m_createdBy = _created;
  }


  /** 
   * Sets the name of the user who updated this object most recently, as stored in the database.
   * 
   * @param _updated the name of the user who updated this object most recently, as stored in the database
   */
  public void setUpdatedBy( String _updated )
  {
    m_updatedBy = _updated;
  }
  

  /** 
   * Sets the time this object was created, as stored in the database.
   * 
   * @param _create the time this object was created, as stored in the database
   */
  public void setCreated( long _create )
  {
    // No conversion or range check is done; the value is kept as given.
    m_created = _create;
  }


  /** 
   * Sets the time this object was last updated, as stored in the database.
   * 
   * @param _updated the time this object was last updated, as stored in the database
   */
  public void setUpdated( long _updated )
  {
    m_updated = _updated;
  }
}
