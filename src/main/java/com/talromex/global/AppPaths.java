/*
 * Folders the app writes to, relative to the external storage root.
 */
package com.talromex.global;

public class AppPaths {

    /** Where downloaded update APKs are kept. */
    public static String DOWNLOAD_DIR = "Download";
}
