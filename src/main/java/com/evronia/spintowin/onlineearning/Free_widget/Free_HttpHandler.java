/*
 * Performs a blocking GET and reads the whole body into memory as UTF-8 text. It must run off the
 * main thread, where Android throws NetworkOnMainThreadException for network access.
 */
package com.evronia.spintowin.onlineearning.Free_widget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with a GET request.
 */
public class Free_HttpHandler {

    /**
     * Returns the response body, or null when the server can't be reached or answers with an error.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws an IOException on an HTTP error status. That lands in the
            // catch and gives null, just like a failed connection.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 8 KB chunks until read returns -1; only the n bytes filled by each read
                // are copied.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Disconnects after the stream has closed, whether reading succeeded or threw.
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
