/*
 * Sends one HTTP GET or POST request with the Apache HttpClient, after collecting query or form
 * parameters and headers, and afterwards exposes the status code, reason phrase and body. A caller
 * creates the client with a URL, which first goes through ServerConfig.rewrite, then adds params
 * and headers. The caller then either calls Execute directly on a worker thread, or calls
 * appExecuter, which runs Execute inside an AsyncTask and passes the body to an OnResponseObtained
 * callback on the main thread. A static field remembers the last task that was started, so that
 * starting a new task cancels it.
 */
package com.quaneno;

import android.os.AsyncTask;

import com.dravavik.bledemo.dravavik.MyLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RestClient {

    /**
     * Holds the body text stored by executeRequest, and stays null until a response that carries
     * an entity arrives.
     */
    public String getResponse() {
        return response;
    }

    /**
     * Holds the reason phrase from the status line of the last response, and is null until one is
     * received.
     */
    public String getErrorMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public enum RequestMethod {
        GET,
        POST,

    }

    /**
     * This field is static and so is shared by every RestClient, which means requests started from
     * different clients also cancel one another.
     */
    private static ServiceExecuter previousExecuter;
    private ArrayList<NameValuePair> params;
    private ArrayList<NameValuePair> headers;
    private String url;
    private int responseCode;
    private String message;

    private String response;

    public RestClient(String url) {
        this.url = com.dravavik.bledemo.utils.ServerConfig.rewrite(url);
        params = new ArrayList<>();
        headers = new ArrayList<>();
    }

    public void AddParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    public void AddHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    /**
     * The responseCode argument is not the HTTP status; it is a value chosen by the caller and
     * passed back unchanged to obtained.getResponse. A task stopped with cancel(true) gets
     * onCancelled instead of onPostExecute, so its callback never fires.
     */
    public void appExecuter(final RequestMethod method,OnResponseObtained obtained,int responseCode) {

        ServiceExecuter serviceExecuter = new ServiceExecuter();
        serviceExecuter.obtained=obtained;
        serviceExecuter.responseCode=responseCode;
        serviceExecuter.method=method;
        // only one request runs at a time; the previous one is cancelled
        if(previousExecuter!=null)
        {
            previousExecuter.cancel(true);
        }
        previousExecuter=serviceExecuter;
        serviceExecuter.execute();
    }



/**
 * Runs Execute off the main thread and delivers the result to obtained on the main thread. As a
 * non-static inner class, it reads the url, params and headers of the enclosing client.
 */
public class ServiceExecuter extends AsyncTask<Void, Void, Void> {
    private OnResponseObtained obtained;
    private int responseCode;
    private RequestMethod method;
    private String response;
    @Override
    protected Void doInBackground(Void... params) {
        MyLogger.println("<<< do in background..............");

        try {
            // Any exception leaves response null, and onPostExecute still passes that null on to
            // the callback.
            response=Execute(method);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        MyLogger.println("<<< onPostExecute................");
        // obtained must be set before execute; appExecuter does this, and a null listener would
        // throw a NullPointerException here.
        obtained.getResponse(response,responseCode);

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        MyLogger.println("<<< onCancelled..................");

    }
}
    /**
     * Returns the response body, or the fixed fallback string from executeRequest when the
     * response has no body or the call fails.
     */
    public String Execute(RequestMethod method) throws Exception {
        switch (method) {
            case GET: {

                String combinedParams = "";
                // Builds the query string by hand, encoding only the values and appending the
                // names as given. For example, params a=1 and b="x y" give "?a=1&b=x+y".
                if (!params.isEmpty())
                {
                    combinedParams += "?";
                    for (NameValuePair p : params)
                    {
                        String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(),"UTF-8");
                        // Before the first pair the string holds just "?", which has length 1, so
                        // only the later pairs get an "&" in front.
                        if (combinedParams.length() > 1)
                        {
                            combinedParams  +=  "&" + paramString;
                        }
                        else
                        {
                            combinedParams += paramString;
                        }
                    }
                }

                HttpGet request = new HttpGet(url + combinedParams);

                for (NameValuePair h : headers)
                {
                    request.addHeader(h.getName(), h.getValue());
                }

                return executeRequest(request, url);
            }
            case POST:
            {
                HttpPost request = new HttpPost(url);

                for (NameValuePair h : headers)
                {
                    request.addHeader(h.getName(), h.getValue());
                }

                MyLogger.println("parameter us "+params.toString());

                if (!params.isEmpty())
                {
                    // Parameters go in the request body as UTF-8 form encoding; with no params,
                    // the POST is sent without a body.
                    request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                }

                return executeRequest(request, url);
            }
        }

        return "";
    }

    /**
     * Creates a new DefaultHttpClient for each call and shuts down its connection manager in
     * finally on every path, including after a successful return. The status code and reason
     * phrase are recorded before the body is read, so getResponseCode is current even when there
     * is no entity.
     */
    private String executeRequest(HttpUriRequest request, String url)
    {
        HttpClient client = new DefaultHttpClient();

        HttpResponse httpResponse;

        MyLogger.println("response got is executerequest 121==="+url);
        try {
            MyLogger.println("response got is executerequest 2" );
            httpResponse = client.execute(request);
            MyLogger.println("response got is executerequest 3" );
            responseCode = httpResponse.getStatusLine().getStatusCode();
            MyLogger.println("response got is executerequest 3" );
            message = httpResponse.getStatusLine().getReasonPhrase();

            HttpEntity entity = httpResponse.getEntity();
            MyLogger.println("response got is executerequest" + entity);
            // Without an entity, the method falls through to the fallback return, but responseCode
            // and message have already been set.
            if (entity != null) {

                InputStream instream = entity.getContent();
                response = convertStreamToString(instream);

                MyLogger.println("response got is " + response);

                // Closing the input stream will trigger connection release
                instream.close();

                return response;
            }



        } catch (ClientProtocolException e) {

            // Protocol and I/O failures are only logged, and they end in the same fallback return
            // as a missing body, with responseCode left at its earlier value.
            client.getConnectionManager().shutdown();
            MyLogger.println("response got is " + e);
            e.printStackTrace();
        } catch (IOException e) {
            client.getConnectionManager().shutdown();
            MyLogger.println("response got is " + e);
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        MyLogger.println("response got is executerequest 5" );
        return "nodatta";
    }

    /**
     * Reads the stream line by line and appends '\n' after each line, so a non-empty result always
     * ends in a newline and CRLF endings become LF. It decodes with the default charset and closes
     * the stream itself.
     */
    private static String convertStreamToString(InputStream inputStream) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line + '\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
}
