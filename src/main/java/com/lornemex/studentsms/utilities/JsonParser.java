/*
 * getJSON downloads a response body as one string, and getJSONFromFile parses such text into a
 * JSONArray. getJSON returns the empty string for any failure, including HTTP error statuses whose
 * getInputStream throws. A caller chaining the two therefore sees a failure only as a
 * JSONException.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class JsonParser {

    /**
     * GETs the URL in params[0] and returns the body, or "" on any failure.
     */
    public static String getJSON(Activity activity, Object[] params, int timeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(String.valueOf(params[0])).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // The \\A delimiter matches only at input start, so next() returns the whole body; an
            // empty body has no token, hence the hasNext check.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public static JSONArray getJSONFromFile(String json) throws JSONException {
        return new JSONArray(json);
    }
}
