package com.valdatec.solx.api.bean;

/**
 * The value object class that represents a series object.
 *
 */
public class DataSeriesElement
{
    private static final String COPYRIGHT = "Copyright 2001 Example Vendor Corp.  All rights reserved.";

    // x of the duple as a string, iff it has a value
    private String m_x;

    // an array of y of the duple as a string for each set
    private String[] m_y;


    /**
     * Values constructor
     */
    public DataSeriesElement(final String x, final String[] y)
    {
        m_x = x;
        // The array is stored as given, not copied, so later changes by the caller show through
        // getYArray and getY.
        m_y = y;
    }


    /**
     * Get the x of the duple as a string, or null if it is open ended
     * @return x as a string, or null if it is open ended
     */
    public String getX()
    {
        return m_x;
    }


    /**
     * Get the array of duple elements
     * @return the array of duple elements
     */
    public String[] getYArray()
    {
        return m_y;
    }


    /**
     * Gets the total number of sets in the series element.
     * @return the total number of sets
     */
    public int size()
    {
        if (m_y == null)
        {
            return 0;
        }
        else
        {
            return m_y.length;
        }
    }


    /**
     * Get the y at the specified index of the series element
     * @return the y at the specified index of the series element
     */
    public String getY(final int index)
    {
        // Out-of-range indexes, and any index when y is null, return null rather than throwing. A
        // null entry also returns null, so null alone doesn't tell these cases apart.
        if (index < 0)
        {
            return null;
        }
        if (index >= size())
        {
            return null;
        }
        return m_y[index];
    }
}
