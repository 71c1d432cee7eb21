/*
 * Stand-in for the VoIP SDK: the SIP server a user registers with (transport, host, port).
 */
package com.jaltatia.clientservices.common;

public class SignalingServer {

    public enum TransportType {
        TLS,
        UDP
    }

    public enum FailbackPolicy {
        AUTOMATIC
    }

    private final TransportType transportType;
    private final String host;
    private final int port;
    private final FailbackPolicy failbackPolicy;

    public SignalingServer(TransportType transportType, String host, int port, FailbackPolicy failbackPolicy) {
        this.transportType = transportType;
        this.host = host;
        this.port = port;
        this.failbackPolicy = failbackPolicy;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        return transportType + ":" + host + ":" + port;
    }
}
