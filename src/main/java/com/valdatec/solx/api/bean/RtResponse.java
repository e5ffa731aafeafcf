/*
 * Holds the result of a real-time request as an ordered list of result lines, each a ResLine
 * carrying the fields its kind fills: frame, standardize, classify or translate output, or an
 * error. Each add method builds one line through a ResLine constructor and setters and appends it,
 * so list order is call order. An XML element goes to the superclass constructor, and then each
 * matching child is rebuilt as a line. toElement writes the superclass part followed by each
 * line's element, and each line appends its own classifications.
 */
package com.valdatec.solx.api.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class RtResponse extends SuccessResponse {
	public static final String COPYRIGHT = "Copyright 2002 Acme Software, Inc.  All rights reserved.";
	
	/**
	 * Keeps insertion order; getLines hands out this list itself.
	 */
	private List/*ResLine*/ m_lines = new ArrayList();

	public RtResponse() {
	}

	public RtResponse(Element element) {
		super(element);
		List children = element.getChildren(getLineElementName());
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Element child = (Element) iterator.next();
			m_lines.add(new ResLine(child));
		}
	}

	public void addFrameLine(String id, String lensName, String frame, String frameAlias, String frameComment, int attrCount, double matchDenominator, double matchThreshold, String nonFrameStdText, String frameStdText, String frameXml, String ruleXml, String frameAttributeXml, boolean frameXmlSame, List classifications, boolean isMultiClassify, int fqi, int coverageQI, int sqi, int cqi, int tqi) {
		// The frame text goes into the standardized-text slot and the frame standardized text into
		// its own slot, tagged text stays null, and ruleXml is stored as the line's xml.
		ResLine resLine = new ResLine(id, lensName, frame, nonFrameStdText, frameStdText, null, ruleXml, frameXml, frameAttributeXml);
		resLine.setFrameAlias(frameAlias);
		resLine.setFrameComment(frameComment);
		resLine.setAttrCount(attrCount);
		// The denominator argument is stored as the line's match divisor.
		resLine.setMatchDivisor(matchDenominator);
		resLine.setMatchThreshold(matchThreshold);
		resLine.setFQI(fqi);
		resLine.setCoverageQI(coverageQI);
		resLine.setSQI(sqi);
		resLine.setCQI(cqi);
		resLine.setTQI(tqi);
		// Set only when true, because setFrameXmlSame(true) clears the frameXml just stored, after
		// which getTrueFrameXml returns frameAttributeXml instead.
		if (frameXmlSame)
			resLine.setFrameXmlSame(true);
		resLine.setClassifications(classifications);
		resLine.setMultiClassify(isMultiClassify);
		m_lines.add(resLine);
	}

	public void addStdLine(String id, String lens, String frame, String stdText, String taggedText, String xml, String frameXml, int sqi) {
		// Frame standardized text and frame attribute XML are null for a standardize line.
		ResLine resLine = new ResLine(id, lens, frame, stdText, null, taggedText, xml, frameXml, null);
		resLine.setSQI(sqi);
		m_lines.add(resLine);
	}
	
	/**
	 * The classification list is stored as given; a null list is allowed and toElement then writes
	 * no classification children.
	 */
	public void addClassifyLine(String id, String lens, List classifications, String classificationsXml, int cqi, boolean multiClassify) {
		ResLine resLine = new ResLine(id, lens, classifications, classificationsXml, cqi, multiClassify);
		m_lines.add(resLine);
	}

	public void addTranslateLine(String id, String lens, String trans, int tqi) {
		ResLine resLine = new ResLine(id, lens, trans, tqi);
		m_lines.add(resLine);
	}

	public void addError(String id, String error) {
		// Every field but the id is null, so isError is what tells this line apart from a result
		// line.
		ResLine resLine = new ResLine(id, null, null, null, null, null, null, null, null);
		resLine.setError(error);
		m_lines.add(resLine);
	}

	/**
	 * Appends the given objects unchecked; getLinesAsArray and toElement cast each one to ResLine,
	 * so any other element type fails there with ClassCastException.
	 */
	public void addLines(List lines) {
		m_lines.addAll(lines);
	}

	/**
	 * Copies into a new array in list order, so later changes to the list do not reach the array.
	 */
	public ResLine[] getLinesAsArray() {
		int size = m_lines.size();
		ResLine[] lineArray = new ResLine[size];
		for (int i = 0; i < size; i++) {
			lineArray[i] = (ResLine) m_lines.get(i);
		}
		return lineArray;
	}
	
	public List getLines() {
		return m_lines;
	}

	private String getLineElementName() { return getElementName(ResLine.class); }
	
	public Element toElement() {
		Element element = super.toElement();
		for (Iterator iterator = m_lines.iterator(); iterator.hasNext();) {
			ResLine line = (ResLine) iterator.next();
			element.addContent(line.toElement());
		}
		return element;
	}
	
	/**
	 * A non-static inner class, so each line belongs to an enclosing RtResponse instance.
	 */
	public class ResLine extends AbstractBean {
		private String m_id;
		private String m_std;
		private String m_frameStd;
		private String m_frame;
		private String m_frameAlias;
		private String m_lens;
		private String m_frameComment;
		private String m_tagged;
		private List m_classificationObjects;
		private String m_translation;
		private int m_attrCount;
		private double m_matchDivisor;
		private double m_matchThreshold;
		private String m_xml;
		private String m_frameXml;
		private String m_frameAttributeXml;
		private boolean m_frameXmlSame;
		private boolean m_multiClassify;
		private String m_classificationXml;
		private String m_error;
		private int m_fQI;
		private int m_sQI;
		private int m_cQI;
		private int m_tQI;
		private int m_coverageQI;

		public ResLine(Element element) {
			super(element);
			// Unlike the other constructors, this one always leaves a non-null classification
			// list, empty when the element has no classification children.
			m_classificationObjects = new ArrayList();
			List children = element.getChildren(getElementName(Classification.class));
			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				Element child = (Element) iterator.next();
				m_classificationObjects.add(new Classification(child));
			}
		}
		
		private ResLine(String id, String lens, String frame, String std, String frameStd, String tagged, String xml, String frameXml, String frameAttributeXml) {
			m_id = id;
			m_lens = lens;
			m_frame = frame;
			m_std = std;
			m_frameStd = frameStd;
			m_tagged = tagged;
			m_xml = xml;
			m_frameXml = frameXml;
			m_frameAttributeXml = frameAttributeXml;
		}

		private ResLine(String id, String lens, List classifications, String classificationXml, int cqi, boolean multiClassify) {
			// Chaining to the two-argument constructor sets only id and lens, so the frame and
			// standardize fields stay null on classify and translate lines.
			this(id, lens);
			m_classificationObjects = classifications;
			m_classificationXml = classificationXml;
			m_cQI = cqi;
			m_multiClassify = multiClassify;
		}

		private ResLine(String id, String lens, String translation, int tqi) {
			this(id, lens);
			m_translation = translation;
			m_tQI = tqi;
		}
		
		private ResLine(String id, String lens) {
			m_id = id;
			m_lens = lens;
		}

		public String getId() { return m_id; }
		public void setId(String value) { m_id = value; }
		
		public String getStd() { return m_std; }
		public void setStd(String value) { m_std = value; }
		
		public String getFrameStd() { return m_frameStd; }
		public void setFrameStd(String frameStd) { m_frameStd = frameStd; }
		
		public String getFrame() { return m_frame; }
		public void setFrame(String frame) { m_frame = frame; }
		
		public String getFrameAlias() { return m_frameAlias; }
		public void setFrameAlias(String frameAlias) {m_frameAlias = frameAlias; }

		public String getLens() { return m_lens; }
		public void setLens(String lens) { m_lens = lens; }

		public String getFrameComment() { return m_frameComment; }
		public void setFrameComment(String frameComment) {m_frameComment = frameComment; }

		public String getTagged() { return m_tagged; }
		public void setTagged(String value) { m_tagged = value; }

		public String getXml() { return m_xml; }
		public void setXml(String value) { m_xml = value; }
		
		public String getFrameXml() { return m_frameXml; }
		public void setFrameXml(String frameXml) { m_frameXml = frameXml; }

		/**
		 * Example: after setFrameXmlSame(true) with frame attribute XML "A", this returns "A" even
		 * if frame XML was set earlier.
		 */
		public String getTrueFrameXml() { return (m_frameXmlSame ? m_frameAttributeXml : m_frameXml); }
		
		public String getFrameAttributeXml() { return m_frameAttributeXml; }
		public void setFrameAttributeXml(String frameAttributeXml) { m_frameAttributeXml = frameAttributeXml; }

		public boolean getFrameXmlSame() { return m_frameXmlSame; }
		public void setFrameXmlSame(boolean b) { 
			m_frameXmlSame = b;
			// Setting the flag back to false does not restore the cleared frame XML.
			if (m_frameXmlSame) {
				m_frameXml = null;
			}
		}
		
		public boolean getMultiClassify() { return m_multiClassify; }
		public void setMultiClassify(boolean b) { m_multiClassify = b; }

		public String getClassificationXml() { return m_classificationXml; }
		public void setClassificationXml(String classificationXml) { m_classificationXml = classificationXml; }
		
		public List getClassifications() { return m_classificationObjects; }		
		public void setClassifications(List value) { m_classificationObjects = value; }

		public String getTranslation() { return m_translation; }
		public void setTranslation(String value) { m_translation = value; }

		public int getAttrCount() { return m_attrCount; }
		public void setAttrCount(int attrCount) { m_attrCount = attrCount; }

		public double getMatchDivisor() { return m_matchDivisor; }
		public void setMatchDivisor(double matchDivisor) { m_matchDivisor = matchDivisor; }

		public double getMatchThreshold() { return m_matchThreshold; }
		public void setMatchThreshold(double matchThreshold) { m_matchThreshold = matchThreshold; }

		public String getError() { return m_error; }
		public void setError(String value) { m_error = value; }
		/**
		 * True for any non-null error, including an empty string.
		 */
		public boolean isError() { return m_error != null;	}

		public int getSQI() { return m_sQI; }
		public int getFQI() { return m_fQI; }
		public int getCQI() { return m_cQI; }
		public int getTQI() { return m_tQI; }
		public void setSQI(int value) {m_sQI = value;}
		public void setFQI(int value) {m_fQI = value;}
		public void setCQI(int value) {m_cQI = value;}
		public void setTQI(int value) {m_tQI = value;}
		public int getCoverageQI() { return m_coverageQI; }
		public void setCoverageQI(int value) { m_coverageQI = value;}

		public Element toElement() {
			Element element = super.toElement();
			// Classification elements are appended after the superclass's content; a null list
			// adds nothing.
			if (m_classificationObjects != null) {
				for (Iterator iterator = m_classificationObjects.iterator(); iterator.hasNext();) {
					Classification cls = (Classification) iterator.next();
					element.addContent(cls.toElement());
				}
			}
			return element;
		}
	}
	
	
}
