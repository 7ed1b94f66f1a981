package com.ixtatia.ldsso.downloader;

import android.net.Uri;

/**
 * Container of data used in {@link DownloaderAsyncTask}. The container will be passed on {@link android.os.AsyncTask#doInBackground(Object[])}.
 */
public class DownloaderAsyncTaskConfig {

    /**
     * The fields are set only in the constructor and never change. The timeouts go straight to
     * HttpURLConnection, which rejects negative values with an IllegalArgumentException.
     */
    private Uri uri;
    private int connectionTimeoutInMillis;
    private int readTimeoutInMillis;

    /**
     * @param uri                     web service url
     * @param connectionTimeoutInMillis timout value for connection opening request
     * @param readTimeoutInMillis     timout value for data fetching
     */
    DownloaderAsyncTaskConfig(Uri uri, int connectionTimeoutInMillis, int readTimeoutInMillis) {
        this.uri = uri;
        this.connectionTimeoutInMillis = connectionTimeoutInMillis;
        this.readTimeoutInMillis = readTimeoutInMillis;
    }

    /**
     * @return web service url
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * @return timout value for connection opening request.
     */
    public int getConnectionTimeoutInMillis() {
        return connectionTimeoutInMillis;
    }

    /**
     * @return timout value to fetch the data from web service
     */
    public int getReadTimeoutInMillis() {
        return readTimeoutInMillis;
    }
}
