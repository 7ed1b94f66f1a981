package com.ixtatia.ldsso.downloader;

import android.net.Uri;
import android.os.AsyncTask;

import com.ixtatia.ldsso.data.LegalStatus;

import org.json.JSONException;

/**
 * Fetches a LegalStatus.
 */
public class LegalStatusDownloader {

    private DownloaderAsyncTask downloaderAsyncTask;

    /**
     * Background fetching of LegalStatus data.
     *
     * @param revision                currently used revision
     * @param uri                     web service url
     * @param connectionTimeoutInMillis timout value to setup a connection
     * @param readTimeoutInMillis     timout value to fetch the data from web service
     * @param callback                callback listener of {@link Callback}
     */
    public void download(int revision,
                         Uri uri,
                         int connectionTimeoutInMillis,
                         int readTimeoutInMillis,
                         final Callback<LegalStatus> callback) {

        // The request becomes base/status?revision=N, e.g. revision 5 gives .../status?revision=5
        // and -1 gives revision=0.
        Uri.Builder appendPathBuilder = uri.buildUpon().appendPath("status");
        // -1 marks an unset revision
        appendPathBuilder.appendQueryParameter("revision", revision == -1 ? "0" : String.valueOf(revision));

        downloaderAsyncTask = new DownloaderAsyncTask(new Callback<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    // Parsing runs in the callback on the main thread, after the background task
                    // has finished. A JSONException is therefore reported here through onError.
                    LegalStatus legalStatus = new LegalStatus(data);
                    callback.onSuccess(legalStatus);
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });

        // Each call replaces the stored task, so cancel only reaches the most recent request.
        downloaderAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new DownloaderAsyncTaskConfig(appendPathBuilder.build(), connectionTimeoutInMillis, readTimeoutInMillis));
    }

    public void cancel() {
        // The field is null before the first download call.
        if (downloaderAsyncTask != null) {
            downloaderAsyncTask.cancel(true);
        }
    }
}
