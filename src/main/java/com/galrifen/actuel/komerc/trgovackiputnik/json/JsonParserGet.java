package com.galrifen.actuel.komerc.trgovackiputnik.json;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Sends a request without a body; gives the answer, "" when the server refuses, and null when no
 * answer could be had.
 */
public class JsonParserGet {

    public String getJSONFromUrl(String url, String method, String token) {
        // Any IOException, such as a timeout or a refused connection, becomes null. This keeps it
        // apart from "" for a non-2xx answer.
        try {
            HttpURLConnection connection = JsonParser2.open(url, method, token);
            return JsonParser2.read(connection);
        } catch (IOException e) {
            return null;
        }
    }
}
