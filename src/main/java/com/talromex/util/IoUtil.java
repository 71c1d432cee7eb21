/*
 * Quiet close of streams and readers, and disconnect of HTTP connections, for finally blocks.
 */
package com.talromex.util;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

public class IoUtil {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
