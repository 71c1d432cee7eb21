/*
 * Addresses of the one server the app talks to. Every URL derives from a single base, read from
 * the Java system property "hunan.server" (for example "https://10.0.2.2:7500/epcloudgw/"); when
 * it is not set the base is https://127.0.0.1:7500/epcloudgw/ on this machine. The base must be
 * https (MyApplication and HttpPostUtil cast the connection to HttpsURLConnection) and end with
 * "/". JSON commands go to {base}MainServlet, files to {base}static/, and hostUrl is the base's
 * scheme, host and port, to which the servlet paths are appended.
 */
package com.talromex.http;

public class ApiUrls {

    public static String baseApiUrl = base();
    public static String BASE_API_URL = baseApiUrl;
    public static String baseUrl = baseApiUrl;
    public static String resourceUrl = baseApiUrl;
    public static String mainServletUrl = baseApiUrl + "MainServlet";
    public static String SERVICE_URL = mainServletUrl;
    public static String hostUrl = baseApiUrl.substring(0, baseApiUrl.indexOf('/', baseApiUrl.indexOf("//") + 2) + 1);
    /** Servlet path (relative to hostUrl) that streams a stored file: recordings, directory zips. */
    public static String apiPathName = baseApiUrl.substring(hostUrl.length()) + "DownloadServlet?filePath=";
    public static String apkUpdateUrl = baseApiUrl + "apk/version.txt";
    public static String privacyPolicyUrl = baseApiUrl + "web/privacy.html";
    public static String privacyPolicyEnUrl = baseApiUrl + "web/privacy_en.html";
    public static String licenseUrl = baseApiUrl + "web/license.html";
    public static String licenseEnUrl = baseApiUrl + "web/license_en.html";

    private static String base() {
        String url = System.getProperty("hunan.server", "https://127.0.0.1:7500/epcloudgw/");
        return url.endsWith("/") ? url : url + "/";
    }
}
