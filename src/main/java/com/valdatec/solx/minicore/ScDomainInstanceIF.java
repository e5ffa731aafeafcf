/*
 * Contract for getting and setting a domain and instance string pair.
 */
package com.valdatec.solx.minicore;

public interface ScDomainInstanceIF {

    String getDomain();

    String getInstance();

    void setDomain(String domain);

    void setInstance(String instance);
}
