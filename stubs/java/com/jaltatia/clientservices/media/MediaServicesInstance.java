/*
 * Stand-in for the VoIP SDK: the media engine a Client owns (Client.getMediaEngine), and the
 * platform checks the audio and video code asks of it. The stand-in carries no media and runs on
 * no ChromeOS or Vantage device, so those checks are false.
 */
package com.jaltatia.clientservices.media;

public class MediaServicesInstance {

    public static boolean IsChromeOSPlatform() {
        return false;
    }

    public static boolean IsVantagePlatform() {
        return false;
    }

    public static boolean IsVantagePlatform3() {
        return false;
    }

    public static boolean IsVantageDisplayLandscape() {
        return false;
    }
}
