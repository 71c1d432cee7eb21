/*
 * Stand-in for the VoIP SDK: everything a user is made from (SIP account, PPM, local contacts).
 */
package com.jaltatia.clientservices.user;

import com.jaltatia.clientservices.provider.ppm.PPMConfiguration;
import com.jaltatia.clientservices.provider.sip.SIPUserConfiguration;

public class UserConfiguration {
    private final SIPUserConfiguration sipUserConfiguration = new SIPUserConfiguration();
    private final PPMConfiguration ppmConfiguration = new PPMConfiguration();
    private LocalContactConfiguration localContactConfiguration;

    public SIPUserConfiguration getSIPUserConfiguration() {
        return sipUserConfiguration;
    }

    public PPMConfiguration getPPMConfiguration() {
        return ppmConfiguration;
    }

    public void setLocalContactConfiguration(LocalContactConfiguration localContactConfiguration) {
        this.localContactConfiguration = localContactConfiguration;
    }
}
