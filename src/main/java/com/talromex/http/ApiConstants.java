/*
 * The host and servlet path that file downloads are built from (DownloadUnitFileService); the
 * same values as ApiUrls.hostUrl and ApiUrls.apiPathName.
 */
package com.talromex.http;

public class ApiConstants {

    public static String hostUrl = ApiUrls.hostUrl;
    public static String apiPathName = ApiUrls.apiPathName;
}
