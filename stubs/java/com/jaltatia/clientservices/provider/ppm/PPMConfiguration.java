/*
 * Stand-in for the VoIP SDK: the user's PPM (server-side settings) service; the stand-in has no
 * PPM server, it only keeps the settings.
 */
package com.jaltatia.clientservices.provider.ppm;

import com.jaltatia.clientservices.credentials.CredentialProvider;

public class PPMConfiguration {
    private boolean enabled;
    private CredentialProvider credentialProvider;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCredentialProvider(CredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }
}
