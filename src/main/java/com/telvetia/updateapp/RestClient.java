/*
 * Serializes the request with Gson on the calling thread, then runs the HTTP POST in an AsyncTask.
 * doInBackground sets either reply or error, and onPostExecute, which AsyncTask runs on the main
 * thread, chooses the listener callback by which of the two is set. Each Communicate call builds
 * its own task, so concurrent calls share only the listener and never each other's result fields.
 */
package com.telvetia.updateapp;

import android.content.Context;
import android.os.AsyncTask;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request object as a JSON body and hands the reply text back to the Response listener
 * with the caller's type: onResponseObtained(body, type, true) for a 2xx reply, otherwise
 * onErrorObtained(message, type).
 */
public class RestClient {

    private Context mContext;
    private Response response;

    public RestClient(Context context, Response listener) {
        mContext = context;
        response = listener;
    }

    /**
     * The type is never sent to the server; it only travels with the task so the answer can be
     * matched to its request. Gson turns a null request into the body text "null".
     */
    public void Communicate(String url, Object request, int type) {
        String body = new Gson().toJson(request);
        MyLogger.println("RestClient request " + url + " === " + body);
        new CommunicateTask(url, body, type).execute();
    }

    /**
     * reply and error are written on the background thread and read in onPostExecute. AsyncTask
     * runs the two in that order, so no locking is needed. Exactly one of them ends up set.
     */
    private class CommunicateTask extends AsyncTask<Void, Void, Void> {
        private String url;
        private String body;
        private int type;
        private String reply;
        private String error;

        CommunicateTask(String url, String body, int type) {
            this.url = url;
            this.body = body;
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                // The limit is 30 seconds for connecting and 30 more for waiting on reply data. On
                // expiry an exception is thrown, which the catch turns into an error callback.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                // This must precede getOutputStream, or the connection refuses to send a request
                // body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
                // This call blocks until the server's status line arrives.
                int code = connection.getResponseCode();
                // Only 2xx replies are read. For example, 201 fills reply, while 404 sets error to
                // "404 Not Found".
                if (code >= 200 && code < 300) {
                    reply = readAll(connection.getInputStream());
                } else {
                    error = code + " " + connection.getResponseMessage();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a message-less exception into the text "null", so
                // onErrorObtained always gets a non-null string.
                error = String.valueOf(e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MyLogger.println("RestClient response " + type + " === " + reply + " === " + error);
            if (response == null) {
                return;
            }
            // Success depends only on reply being set, so an empty 2xx body still succeeds, with
            // the text "".
            if (reply != null) {
                response.onResponseObtained(reply, type, true);
            } else {
                response.onErrorObtained(error, type);
            }
        }
    }

    /**
     * Reads line by line and appends '\n' after each line. This normalizes line endings and always
     * adds a trailing newline: "a\r\nb" comes back as "a\nb\n", and an empty stream gives "".
     */
    private static String readAll(InputStream inputStream) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line).append('\n');
        }
        reader.close();
        return builder.toString();
    }
}
