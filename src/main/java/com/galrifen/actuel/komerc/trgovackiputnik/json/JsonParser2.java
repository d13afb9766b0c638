/*
 * Builds HTTP connections with shared settings and reads their answers. open sets the method,
 * equal connect and read timeouts, a JSON Accept header and, only for a non-empty token, an
 * Authorization Bearer header. read turns a 2xx answer into a UTF-8 string. getJSONFromUrl chains
 * the two for a POST with a UTF-8 JSON body. JsonParserGet in the same package reuses the
 * package-visible static open and read.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs a JSON body; gives the answer, or "" when the server refuses. A connection that fails
 * throws IOException.
 */
public class JsonParser2 {

    static final String TOKEN_HEADER = "Authorization";
    /**
     * Milliseconds, applied to both connecting and reading, so each phase gives up after 15
     * seconds.
     */
    private static final int TIMEOUT = 15000;

    public String getJSONFromUrl(String url, String jsonBody, String token) throws IOException {
        HttpURLConnection connection = open(url, "POST", token);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Closing the stream finishes the body before read asks for the response code.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    static HttpURLConnection open(String url, String method, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestProperty("Accept", "application/json");
        if (token != null && !token.isEmpty()) {
            connection.setRequestProperty(TOKEN_HEADER, "Bearer " + token);
        }
        return connection;
    }

    static String read(HttpURLConnection connection) throws IOException {
        try {
            // Integer division keeps the hundreds digit: 200 and 204 give 2 and go on, while 404
            // gives 4 and returns "".
            if (connection.getResponseCode() / 100 != 2) {
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read gives -1 at end of stream, which ends the loop; each pass appends only the
                // n bytes just read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            // Runs on every path, including the early "" return and a thrown IOException.
            connection.disconnect();
        }
    }
}
