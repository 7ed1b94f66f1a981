/*
 * Performs one HTTP GET for the first config it is given and returns the response body as a
 * string, or throws so that the failure is reported. The base task's doInBackground wraps whatever
 * this method returns or throws, and onPostExecute then routes it to the callback's onSuccess or
 * onError. The connection is disconnected in the finally block whether reading succeeds or throws.
 */
package com.ixtatia.ldsso.downloader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Background processing class that receives data from an web service.
 */
public class DownloaderAsyncTask extends BaseAsyncTask<DownloaderAsyncTaskConfig, Void, String> {

    DownloaderAsyncTask(Callback<String> callback) {
        super(callback);
    }

    @Override
    protected String doInBackgroundWithExceptionHandling(DownloaderAsyncTaskConfig... downloaderData) throws Exception {

        HttpURLConnection urlConnection = null;

        try {


            // Only the first config is read. An empty array throws here, and the base task turns
            // that into an error result.
            DownloaderAsyncTaskConfig data = downloaderData[0];
            URL url = new URL(data.getUri().toString());
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");

            // Both values are in milliseconds; HttpURLConnection treats 0 as waiting without
            // limit.
            urlConnection.setConnectTimeout(data.getConnectionTimeoutInMillis());
            urlConnection.setReadTimeout(data.getReadTimeoutInMillis());
            urlConnection.connect();

            // Any code other than 200, including other 2xx codes such as 204, takes the error
            // branch.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                int tmp;
                // Read character by character, so the text keeps its line breaks.
                while ((tmp = bufferedReader.read()) != -1) {
                    stringBuilder.append((char) tmp);
                }

                return stringBuilder.toString();
            } else {

                // getErrorStream can return null when the server sent no error body. An empty
                // stream is used instead, so the message still builds and ends with "content: "
                // and nothing after it.
                InputStream errorStream = urlConnection.getErrorStream();
                InputStreamReader inputStreamReader = new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String tmp;
                // readLine drops the line breaks, so a multi-line error body ends up on one line
                // in the exception message.
                while ((tmp = bufferedReader.readLine()) != null) {
                    stringBuilder.append(tmp);
                }

                throw new IOException("Received unexpected response with code (" + urlConnection.getResponseCode() + ")" +
                        " and content: " + stringBuilder.toString());
            }

        } finally {
            // urlConnection is still null if building the URL or opening the connection threw, so
            // the guard avoids a NullPointerException in the finally block.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
