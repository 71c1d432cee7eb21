/*
 * Stand-in for the VoIP SDK: which SIP server a user connects to.
 */
package com.jaltatia.clientservices.common;

public class ConnectionPolicy {
    private final SignalingServer signalingServer;

    public ConnectionPolicy(SignalingServer signalingServer) {
        this.signalingServer = signalingServer;
    }

    public SignalingServer getSignalingServer() {
        return signalingServer;
    }
}
