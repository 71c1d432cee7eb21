/*
 * Stand-in for the VoIP SDK: the SIP account of a user (user id, domain, server, credential
 * provider), read by User when it registers.
 */
package com.jaltatia.clientservices.provider.sip;

import com.jaltatia.clientservices.common.ConnectionPolicy;
import com.jaltatia.clientservices.credentials.CredentialProvider;

public class SIPUserConfiguration {
    private boolean enabled;
    private String userId;
    private String domain;
    private ConnectionPolicy connectionPolicy;
    private CredentialProvider credentialProvider;
    private final SIPClientConfiguration sipClientConfiguration = new SIPClientConfiguration();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public SIPClientConfiguration getSIPClientConfiguration() {
        return sipClientConfiguration;
    }

    public ConnectionPolicy getConnectionPolicy() {
        return connectionPolicy;
    }

    public void setConnectionPolicy(ConnectionPolicy connectionPolicy) {
        this.connectionPolicy = connectionPolicy;
    }

    public CredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    public void setCredentialProvider(CredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }
}
