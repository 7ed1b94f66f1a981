package com.ixtatia.ldsso.downloader;

import android.net.Uri;
import android.os.AsyncTask;

import com.ixtatia.ldsso.data.LegalInfo;
import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoPackage;
import com.ixtatia.ldsso.data.LegalInfoType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches all legal info types of a {@link LegalInfoPackage} in one language.
 */
public class LegalInfoPackageDownloader {

    private List<DownloaderAsyncTask> downloaderAsyncTaskList;

    /**
     * Background fetching of LegalInfo data.
     *
     * @param legalInfoLanguage       LegalStatus language
     * @param uri                     web service url
     * @param connectionTimeoutInMillis timout value to setup a connection
     * @param readTimeoutInMillis     timout value to fetch the data from web service
     * @param callback                callback listener of {@link Callback}
     */
    public void download(final LegalInfoLanguage legalInfoLanguage,
                         final Uri uri,
                         int connectionTimeoutInMillis,
                         int readTimeoutInMillis,
                         final Callback<LegalInfoPackage> callback) {

        // The task list is recreated on each call, so cancel only reaches the tasks of the latest
        // call. Each call's tasks fill a map of its own; completion is detected when its size
        // reaches the number of LegalInfoType values.
        downloaderAsyncTaskList = new ArrayList<>();
        final ConcurrentHashMap<LegalInfoType, LegalInfo> legalInfoMap = new ConcurrentHashMap<>();

        // One request per LegalInfoType, all started together. The path is the base URI followed
        // by the type name and the language short code, e.g. .../TERMS_OF_USE/<short code>.
        for (final LegalInfoType legalInfoType : LegalInfoType.values()) {

            final Uri baseUri = uri.buildUpon()
                    .appendPath(legalInfoType.name())
                    .appendPath(legalInfoLanguage.getShortCode())
                    .build();

            DownloaderAsyncTask downloaderAsyncTask = new DownloaderAsyncTask(new Callback<String>() {
                @Override
                public void onSuccess(String data) {


                    legalInfoMap.put(legalInfoType, new LegalInfo(data, new Date()));

                    // A repeated type overwrites its entry, so the package is built only once
                    // every distinct type has reported.
                    if (allDataSuccessfullyFetched(legalInfoMap)) {

                        // Every type is named explicitly here. Adding a LegalInfoType value
                        // changes the completion count but not this argument list.
                        LegalInfoPackage legalInfoPackage = new LegalInfoPackage(legalInfoLanguage,
                                legalInfoMap.get(LegalInfoType.INFORMATION_ABOUT),
                                legalInfoMap.get(LegalInfoType.APP_DESCRIPTION),
                                legalInfoMap.get(LegalInfoType.TERMS_OF_USE),
                                legalInfoMap.get(LegalInfoType.DATA_PROTECTION_NOTICE),
                                legalInfoMap.get(LegalInfoType.FOSS_INFORMATION),
                                legalInfoMap.get(LegalInfoType.THIRD_PARTY_CONTENT),
                                legalInfoMap.get(LegalInfoType.LEGAL_NOTICE));

                        callback.onSuccess(legalInfoPackage);
                    }

                }

                @Override
                public void onError(Exception error) {
                    // The first failure cancels all sibling tasks before reporting. Cancelled
                    // siblings then report through onCancelled into this method, so the callback
                    // can receive several errors.
                    cancel();
                    callback.onError(error);
                }
            });

            downloaderAsyncTaskList.add(downloaderAsyncTask);

            // THREAD_POOL_EXECUTOR lets the requests run concurrently, whereas the default
            // executor runs tasks one after another.
            downloaderAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new DownloaderAsyncTaskConfig(baseUri, connectionTimeoutInMillis, readTimeoutInMillis));
        }
    }

    private boolean allDataSuccessfullyFetched(ConcurrentHashMap<LegalInfoType, LegalInfo> legalInfoMap) {
        return legalInfoMap.size() == LegalInfoType.values().length;
    }

    /**
     * Cancels the processing and daa fetching.
     */
    public void cancel() {

        // The list is null before the first download call, so cancel does nothing then.
        if (downloaderAsyncTaskList != null) {
            for (DownloaderAsyncTask downloaderAsyncTask : downloaderAsyncTaskList) {
                downloaderAsyncTask.cancel(true);
            }
        }
    }
}
