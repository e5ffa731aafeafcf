/*
 * Success response that wraps one DataAnalysisResults object. It reads that object from the
 * matching child element and writes it back as a child in toElement.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.client.DataAnalysisResults;

import org.jdom.Element;

public class PerplexityResponse extends SuccessResponse {

    public static final String COPYRIGHT = "Copyright 2004 Sample Data Corp.  All rights reserved.";

    private DataAnalysisResults mns_dataAnalysisResults;

    public PerplexityResponse() {
     }

    public PerplexityResponse(Element element) {
        super(element);
        // getChild returns null when no such child exists, and that null is then passed to the
        // DataAnalysisResults constructor.
        element = element.getChild(getElementName(DataAnalysisResults.class));
        mns_dataAnalysisResults=new DataAnalysisResults(element);
     }
    
    public DataAnalysisResults getDataAnalysisResults() {
        return mns_dataAnalysisResults;
    }

    public void setDataAnalysisResults(DataAnalysisResults dataAnalysisResults) {
        mns_dataAnalysisResults = dataAnalysisResults;
    }
   
    public Element toElement() {
        Element element = super.toElement();
        // Results must be set first, because the no-arg constructor leaves the field null and it
        // is dereferenced here.
        element.addContent(this.mns_dataAnalysisResults.toElement());
        return element;
    }

}
