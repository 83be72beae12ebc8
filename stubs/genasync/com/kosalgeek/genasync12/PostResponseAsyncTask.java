// Stand-in for GenAsync 1.2's PostResponseAsyncTask: POSTs the form fields (form-urlencoded) to the
// URL it is executed with and hands the trimmed reply body, or "" on failure, to processFinish on
// the main thread.
package com.kosalgeek.genasync12;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class PostResponseAsyncTask extends AsyncTask<String, Void, String> {
    private final Map<String, String> postData;
    private final AsyncResponse asyncResponse;

    /**
     * The context is ignored and no loading dialog appears, unlike GenAsync, which shows a
     * progress dialog while the request runs.
     */
    public PostResponseAsyncTask(Context context, Map<String, String> postData, AsyncResponse asyncResponse) {
        this.postData = postData;
        this.asyncResponse = asyncResponse;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : postData.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return body.hasNext() ? body.next().trim() : "";
            }
        } catch (IOException e) {
            Log.e("PostResponseAsyncTask", "POST " + urls[0] + " failed", e);
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        asyncResponse.processFinish(result);
    }
}
