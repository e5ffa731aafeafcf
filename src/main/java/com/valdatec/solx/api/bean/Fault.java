/*
 * Checked exception carrying a SOAP-style fault: code, string and actor, plus a nested detail that
 * holds an int error code and a details message. It is built either from a parsed element or from
 * explicit values. In the element case BeanConverter fills the top-level fields first and then the
 * detail child. getMessage, getFullMessage and toString render the same parts, and toElement
 * writes the fields and then appends the detail element, mirroring the element constructor.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.ApiIF;
import com.valdatec.solx.api.iface.BeanIF;
import com.valdatec.solx.api.util.BeanConverter;

import org.jdom.Element;

public abstract class Fault extends Exception implements BeanIF {

    private String m_faultcode;
    private String m_faultstring;
    private String m_faultactor;
    private FaultDetail m_detail;

    protected Fault(Element element) {
        BeanConverter.elementToBean(element, this);
        // Looks the detail child up under the same name that FaultDetail.toElement writes, so a
        // round trip through toElement and this constructor restores it.
        Element details = element.getChild(ApiIF.SOAP_FAULT_DETAIL);
        // The private no-arg constructor leaves code 0 and details null until the converter fills
        // them from the child.
        m_detail = new FaultDetail();
        BeanConverter.elementToBean(details, m_detail);
    }

    protected Fault(String faultcode, String faultstring, String faultactor, int errorCode, String detailMessage) {
        m_faultcode = faultcode;
        m_faultstring = faultstring;
        m_faultactor = faultactor;
        m_detail = new FaultDetail(errorCode, detailMessage);
    }

    public String getFaultcode() {
        return m_faultcode;
    }

    public void setFaultcode(String faultcode) {
        m_faultcode = faultcode;
    }

    public String getFaultstring() {
        return m_faultstring;
    }

    public void setFaultstring(String faultstring) {
        m_faultstring = faultstring;
    }

    public String getFaultactor() {
        return m_faultactor;
    }

    public void setFaultactor(String faultactor) {
        m_faultactor = faultactor;
    }

    public String toString() {
        return getFullMessage();
    }
    
    /**
     * Returns a full detailed description of the error.
     */
    public String getFullMessage() {
        // Single-line form, for example "Client error=Bad input, Code=42, Details=x". getMessage
        // gives the same parts on separate lines.
        return m_faultcode +
                " error=" +
                m_faultstring +
                ", Code=" +
                m_detail.getCode() +
                ", Details=" +
                m_detail.getDetails();        
    }

    /**
     * Returns a multi-line description of the error.
     */
    public String getMessage() {
        return m_faultcode + " error: " + m_faultstring + "\nCode: " + m_detail.getCode() + "\nDetails: " +
                m_detail.getDetails();
    }

    /**
     * Returns the error code.
     */
    public int getErrorCode() {
        return m_detail.getCode();
    }

    public Element toElement(String rootName) {
        Element element = BeanConverter.beanToElement(this, rootName);
        Element detail = m_detail.toElement();
        element.addContent(detail);
        return element;
    }

    /**
     * represents the detail of the error
     */
    public class FaultDetail implements BeanIF {

        /**
         * FaultDetail is a non-static inner class with private constructors, so it is created only
         * from code in Fault and is tied to its enclosing instance.
         */
        private String m_details;
        private int m_code;

        private FaultDetail() {
        }

        private FaultDetail(int code, String details) {
            this.m_code = code;
            this.m_details = details;
        }

        public void setDetails(String details) {
            this.m_details = details;
        }

        public String getDetails() {
            return m_details;
        }

        public void setCode(int code) {
            m_code = code;
        }

        public int getCode() {
            return m_code;
        }

        public Element toElement() {
            return BeanConverter.beanToElement(this, this.getElementName());
        }

        /**
         * The same name is used when the detail is written and when the outer constructor reads it
         * back.
         */
        private String getElementName() {
            return ApiIF.SOAP_FAULT_DETAIL;
        }

    } // FaultDetail

} //Fault
