/*
 * Carries one real-time request: a type (standardize, frame, classify or translate), the project
 * and option settings, output-format flags, a priority, and two ordered lists of nested beans,
 * domain instances and request lines. A request is built either by a static factory, which fills
 * the common fields through the protected constructor, or from an XML element, which goes to the
 * superclass constructor before this constructor reads the child elements into the two lists.
 * toElement goes the other way, building the base element through the inherited helper and then
 * appending domain instances before lines. validate throws SaDetailException when the user or
 * project is null.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.util.Priorities;
import com.valdatec.solx.minicore.SaDetailException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class RtRequest extends QueueableRequest {
	public static final String COPYRIGHT = "Copyright 2002 Acme Software, Inc.  All rights reserved.";

	public static final String TYPE_STANDARDIZE = "standardize";
	public static final String TYPE_FRAME = "frame";
	public static final String TYPE_CLASSIFY = "classify";
	public static final String TYPE_TRANSLATE = "translate";

	/**
	 * Holds one of the four TYPE_ constants when built by a factory; setType accepts any string,
	 * and an unknown value makes every isX test false and makes toString print "Unknown=" plus the
	 * value.
	 */
	private String m_type;
	private String m_code;
	private String m_project;
	private String m_unitConversion;
	private String m_standardization;
	private String m_classification;
	private String m_locale;
	private boolean m_wantsTagged;
	private boolean m_wantsXml;
	private boolean m_wantsSparseXml;
	private boolean m_wantsFrameXml;
	private boolean m_wantsClassificationXml;
	/**
	 * Zero until setPriority is called; getPriority maps zero or a negative value to the medium
	 * priority.
	 */
	private int m_priority;
	
	/**
	 * Initialised here so the element constructor and addDomainInstance can append without a null
	 * check; setDomainInstances replaces the list, and a null passed there would break
	 * addDomainInstance and toElement.
	 */
	private List m_domainInstances = new ArrayList();
	
	private List/*ReqLine*/ m_lines = new ArrayList();
	
	public RtRequest(Element element) {
		super(element);
		
		// Children are looked up by the name getElementName derives from the nested bean class;
		// child elements with any other name are ignored.
		List domainInstances = element.getChildren(getDomainInstanceElementName());
		for (Iterator iterator = domainInstances.iterator(); iterator.hasNext();) {
			Element di = (Element) iterator.next();
			m_domainInstances.add(new DomainInstanceBean(di));
		}
		
		List lines = element.getChildren(getLineElementName());
		for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
			Element line = (Element) iterator.next();
			m_lines.add(new ReqLine(line));
		}
		
	}

	/**
	 * Each factory passes null for the settings its type does not use; createFrameRequest, for
	 * example, leaves unit conversion, standardization, classification and locale null.
	 */
	public static RtRequest createStandardizeRequest(String code, String user, String project, String unitConversion, String standardization) {
		return new RtRequest(TYPE_STANDARDIZE, code, user, project, unitConversion, standardization, null, null);
	}

	public static RtRequest createFrameRequest(String code, String user, String project) {
		return new RtRequest(TYPE_FRAME, code, user, project, null, null, null, null);
	}

	public static RtRequest createClassifyRequest(String code, String user, String project, String unitConversion, String standardization, String classification) {
		return new RtRequest(TYPE_CLASSIFY, code, user, project, unitConversion, standardization, classification, null);
	}

	public static RtRequest createTranslateRequest(String code, String user, String project, String unitConversion, String standardization, String locale) {
		return new RtRequest(TYPE_TRANSLATE, code, user, project, unitConversion, standardization, null, locale);
	}

	/**
	 * This overload also carries a classification, which the six-argument translate factory sets
	 * to null.
	 */
	public static RtRequest createTranslateRequest(String code, String user, String project, String unitConversion, String standardization, String classification, String locale) {
		return new RtRequest(TYPE_TRANSLATE, code, user, project, unitConversion, standardization, classification, locale);
	}
	
	/**
	 * No priority, flags or lines are set here; they stay at zero, false and empty until their
	 * setters or addLine are called.
	 */
	protected RtRequest(String type, String code, String user, String project, String unitConversion, String standardization, String classification, String locale) {
		super(user);
		m_type = type;
		m_code = code;
		m_project = project;
		m_unitConversion = unitConversion;
		m_standardization = standardization;
		m_classification = classification;
		m_locale = locale;
	}

	public void setDomainInstances(List domainInstances) {
		m_domainInstances = domainInstances;
	}

	/**
	 * Returns false and adds nothing when either value is null; duplicates are not checked, so the
	 * same pair can be added twice.
	 */
	public boolean addDomainInstance(String domain, String instance) {
		if (domain == null || instance == null)
			return false;
		m_domainInstances.add(new DomainInstanceBean(domain, instance));
		return true;
	}
	
	public boolean isStandardize() {return TYPE_STANDARDIZE.equals(m_type); }
	public boolean isFrame() {return TYPE_FRAME.equals(m_type); }
	public boolean isClassify() {return TYPE_CLASSIFY.equals(m_type); }
	public boolean isTranslate() {return TYPE_TRANSLATE.equals(m_type); }
	/**
	 * Both are fixed to false for this class.
	 */
	public boolean isFromXfm() {return false; }
	public boolean isFromBatch() {return false; }
	
	public boolean getWantsTagged() {return m_wantsTagged; }
	public void setWantsTagged(boolean wants) {m_wantsTagged = wants; }

	public boolean getWantsXml() {return m_wantsXml; }
	public void setWantsXml(boolean wants) {m_wantsXml = wants; }

	public boolean getWantsSparseXml() {return m_wantsSparseXml; }
	public void setWantsSparseXml(boolean wants) {m_wantsSparseXml = wants; }

	public boolean getWantsFrameXml() {return m_wantsFrameXml; }
	public void setWantsFrameXml(boolean wants) {m_wantsFrameXml = wants; }

	public boolean getWantsClassificationXml() {return m_wantsClassificationXml; }
	public void setWantsClassificationXml(boolean wants) {m_wantsClassificationXml = wants; }

	public String getCode() { return m_code; }
	public void setCode(String code) { m_code = code; }

	public String getType() { return m_type; }
	public void setType(String type) { m_type = type; }

	public String getProject() { return m_project; }
	public void setProject(String project) { m_project = project; }

	public String getUnitConversion() { return m_unitConversion; }
	public void setUnitConversion(String unitConversion) { m_unitConversion = unitConversion; }

	public String getStandardization() { return m_standardization; }
	public void setStandardization(String standardization) { m_standardization = standardization; }

	public String getClassification() { return m_classification; }
	public void setClassification(String classification) { m_classification = classification; }

	public String getLocale() { return m_locale; }
	public void setLocale(String locale) { m_locale = locale; }

	// a priority that was never set (or is not positive) falls back to 2
	public int getPriority() { return m_priority <= 0 ? Priorities.PRIORITY_MEDIUM : m_priority; }
	public void setPriority(int priority) { m_priority = priority; }

	
	public void addLine(String id, String data) {
		m_lines.add(new ReqLine(id, data));
	}
	
	/**
	 * Returns the live list, so changes made by the caller show in toString and toElement.
	 */
	public List getLines() {
		return m_lines;
	}
	
	public List getDomainInstances() {
		return m_domainInstances;
	}
	
	private String getLineElementName() { return getElementName(ReqLine.class); }
	private String getDomainInstanceElementName() {return getElementName(DomainInstanceBean.class); }
	
	/**
	 * The map values are string arrays, as in a servlet parameter map, and only the first value is
	 * used; a missing key or an empty array gives null. Example: {"lens": ["a", "b"]} gives "a".
	 */
	protected String getParameter(Map httpRequestParameterMap, String name) {
		String[] sa = (String[]) httpRequestParameterMap.get(name);
		return sa == null || sa.length == 0 ? null : sa[0];
	}
	
	public void validate() throws SaDetailException {
		// verify that everything necessary was supplied
		if (getUser() == null)
			error("Missing User");
		if (getProject() == null)
			error("Missing Lens");
	}

	private void error(String errorString) throws SaDetailException {
		// Always throws; the fixed message and ERROR_MISSING_RT_PARAMETER are shared by every
		// missing-parameter case, and the specific text goes in as the detail.
		throw new SaDetailException("Missing Real-time parameter", ERROR_MISSING_RT_PARAMETER, errorString);
	}

	public Element toElement() {
		Element element = toElement(this);
		// All domain-instance elements are written before all line elements, each group in list
		// order; the element constructor reads them back by element name into the two lists.
		for (Iterator iterator = m_domainInstances.iterator(); iterator.hasNext();) {
			DomainInstanceBean di = (DomainInstanceBean) iterator.next();
			element.addContent(di.toElement());
		}
		for (Iterator iterator = m_lines.iterator(); iterator.hasNext();) {
			ReqLine line = (ReqLine) iterator.next();
			element.addContent(line.toElement());
		}
		return element;
	}
	
	/**
	 * Escapes the four characters handled below, one character at a time, so an existing "&amp;"
	 * becomes "&amp;amp;". Example: x & <y> gives x &amp; &lt;y&gt;.
	 */
	public String toHtmlString() {
		char[] ca = toString().toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ca.length; i++) {
		    if (ca[i] == '<')
		         sb.append("&lt;");
		    else if (ca[i] == '>')
		         sb.append("&gt;");
		    else if (ca[i] == '&')
		         sb.append("&amp;");
		    else if (ca[i] == '"')
		         sb.append("&quot;");
		    else sb.append(ca[i]);
		}
		return sb.toString();
	}
	
	/**
	 * Example: project "p1", type classify, classification "c" and three lines give "p1, cls=c,
	 * lines=3"; a null project prints as "null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_project).append(", ");
		if (isStandardize())
			sb.append("std=").append(this.getStandardization());
		else if (isClassify())
			sb.append("cls=").append(this.getClassification());
		else if (isTranslate())
			sb.append("trn=").append(this.getLocale());
		else if (isFrame())
			sb.append("idef");
		else
			sb.append("Unknown=" + m_type);
		sb.append(", lines=").append(this.getLines().size());
		return sb.toString();
	}
	
	/**
	 * A non-static inner class, so every line belongs to an enclosing RtRequest instance; the
	 * element constructor leaves id and data to the superclass constructor.
	 */
	public class ReqLine extends AbstractBean {
		private String m_id;
		private String m_data;
		
		public ReqLine(String id, String data) {
			m_id = id;
			m_data = data;
		}
		
		public ReqLine(Element element) {
			super(element);
		}
		
		public String getId() { return m_id; }
		public void setId(String value) { m_id = value; }
		
		public String getData() { return m_data; }
		public void setData(String data) { m_data = data; }

	}
	
}
