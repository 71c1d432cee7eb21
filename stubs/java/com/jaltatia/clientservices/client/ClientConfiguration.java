/*
 * Stand-in for the VoIP SDK: how a client presents itself (data directory, product, platform,
 * vendor, user agent) and its media settings.
 */
package com.jaltatia.clientservices.client;

import com.jaltatia.clientservices.provider.media.MediaConfiguration;

public class ClientConfiguration {
    private final String dataDirectory;
    private final String productName;
    private final String productVersion;
    private final String platform;
    private final String osVersion;
    private final String buildNumber;
    private final String vendorName;
    private String userAgentName;
    private String userAgentInstanceId;
    private MediaConfiguration mediaConfiguration;

    public ClientConfiguration(String dataDirectory, String productName, String productVersion, String platform,
                               String osVersion, String buildNumber, String vendorName) {
        this.dataDirectory = dataDirectory;
        this.productName = productName;
        this.productVersion = productVersion;
        this.platform = platform;
        this.osVersion = osVersion;
        this.buildNumber = buildNumber;
        this.vendorName = vendorName;
    }

    public void setUserAgentName(String userAgentName) {
        this.userAgentName = userAgentName;
    }

    public void setUserAgentInstanceId(String userAgentInstanceId) {
        this.userAgentInstanceId = userAgentInstanceId;
    }

    public void setMediaConfiguration(MediaConfiguration mediaConfiguration) {
        this.mediaConfiguration = mediaConfiguration;
    }
}
