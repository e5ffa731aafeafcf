/*
 * Pretty-prints a JDOM element to standard output, then a line break; an output failure prints a
 * stack trace and is not rethrown.
 */
package com.valdatec.solx.api.util;

import java.io.IOException;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ElementDumper
{
	public static void dump( Element element )
	{
		// Serialize the element to the standard output stream
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		try
		{
			outputter.output( element, System.out );
			// Ends the line after the element's markup.
			System.out.println("");
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}
}
