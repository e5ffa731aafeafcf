/*
 * Host, port and encryption flag for a server endpoint, never changed after construction, with
 * value equality on host and port.
 */
package com.valdatec.solx.minicore;

public class ScNetworkInfo {

    public static final String COPYRIGHT =
        "Copyright 2002 Acme Widgets.  All rights reserved.";

    private String m_host;
    private int m_port;
    private boolean m_encrypt;

    public ScNetworkInfo(String host, int port, boolean encrypt) {
        m_host = host;
        m_port = port;
        m_encrypt = encrypt;
    }

    /**
     * Defaults to localhost, port 8080, without encryption.
     */
    public ScNetworkInfo() {
        this("localhost", 8080, false);
    }

    public String getHost() {
        return m_host;
    }

    public int getPort() {
        return m_port;
    }

    public boolean shouldEncrypt() {
        return m_encrypt;
    }

    /**
     * Compares host and port only and ignores encryption, matching hashCode. Anything that is not
     * an ScNetworkInfo, null included, is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScNetworkInfo)) {
            return false;
        }
        ScNetworkInfo info = (ScNetworkInfo) o;
        return (info.getHost()).equals(getHost()) &&
            (info.getPort() == getPort());
    }

    /**
     * Sums the host hash and the port: host "a" with port 8080 gives 97 + 8080 = 8177. Like
     * equals, this needs a non-null host.
     */
    @Override
    public int hashCode() {
        return getHost().hashCode() + getPort();
    }

    @Override
    public String toString() {
        return m_host + ':' + m_port;
    }
}
