package com.ixtatia.ldsso;

import android.net.Uri;

import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoPackageList;
import com.ixtatia.ldsso.data.LegalStatus;
import com.ixtatia.ldsso.downloader.Callback;
import com.ixtatia.ldsso.downloader.LegalInfoPackageListDownloader;
import com.ixtatia.ldsso.downloader.LegalStatusDownloader;
import com.ixtatia.ldsso.manager.PersistenceManager;
import com.ixtatia.ldsso.util.RemainingTimeCalculator;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Check for updates and return the result to a provided callback.
 */
class UpdateChecker {
    private final Uri baseUri;
    private final String appIdentifier;
    private final List<LegalInfoLanguage> legalInfoLanguageList;
    private final PersistenceManager persistenceManager;
    private final LegalInfoPackageListDownloader legalInfoPackageListDownloader;
    private final LegalStatusDownloader legalStatusDownloader;

    /**
     * Construct instance which checks for updates on timeout and notifies on result.
     * @param baseUri The base URI of the update server.
     * @param appIdentifier The application identifier used to fetch the correct resources from the
     *                      update server.
     * @param legalInfoLanguageList The list of languages to fetch legal information in (only
     *                              languages from this list are fetched).
     * @param persistenceManager The persistence manager to inspect the current revision and to save
     *                           the locally persisted list of downloaded legal information
     *                           documents.
     * @param legalStatusDownloader The downloader to fetch the {@link LegalStatus}.
     * @param legalInfoPackageListDownloader The downloader to fetch a {@link LegalInfoPackageList}.
     */
    UpdateChecker(Uri baseUri, String appIdentifier,
                  List<LegalInfoLanguage> legalInfoLanguageList,
                  PersistenceManager persistenceManager,
                  LegalStatusDownloader legalStatusDownloader,
                  LegalInfoPackageListDownloader legalInfoPackageListDownloader) {
        this.baseUri = baseUri;
        this.appIdentifier = appIdentifier;
        this.legalInfoLanguageList = legalInfoLanguageList;
        this.persistenceManager = persistenceManager;
        this.legalStatusDownloader = legalStatusDownloader;
        this.legalInfoPackageListDownloader = legalInfoPackageListDownloader;
    }

    /**
     * Start asynchronous update check using the provided timeout and notify about result.
     * @param connectionTimeoutInMillis Connection timeout in milliseconds.
     * @param readTimeoutInMillis Read timeout in milliseconds.
     * @param callback Callback indicating if an update is available or reports an error. Timeout
     *                 is reported if neither an update is available nor an error has been reported
     *                 within the provided timeout window.
     */
    public void start(final int connectionTimeoutInMillis,
                      final int readTimeoutInMillis,
                      final Callback<LegalInfoPackageList> callback) {
        // Start of the shared time window that the nested status and list downloads draw from.
        final int startTimeInMillis = (int) System.currentTimeMillis();

        // -1 stands for "nothing persisted", so a nonnegative server revision is treated as newer
        // and starts a full list download.
        int currentRevision = -1;
        try {
            currentRevision = persistenceManager.loadLegalInfoPackageList(appIdentifier).
                    getLegalStatus().getRevision();
        } catch (IOException|ClassNotFoundException e) {
            // Package does not exist or is not persisted.
        }
        final int currentRevisionFinal = currentRevision;

        legalStatusDownloader.download(currentRevision, baseUri, connectionTimeoutInMillis,
                readTimeoutInMillis, new Callback<LegalStatus>() {
                    @Override
                    public void onSuccess(LegalStatus data) {
                        try {
                            // Check remaining time before using result!
                            int remainingTimeInMillis = RemainingTimeCalculator
                                    .calculateRemainingTime(startTimeInMillis,
                                            connectionTimeoutInMillis + readTimeoutInMillis);

                            // Legal info package list will be downloaded only if a new revision
                            // exists.
                            if (currentRevisionFinal < data.getRevision()) {
                                // The remaining time is split by the ratio of the two original
                                // timeouts, so that together they fit within the remaining
                                // window.
                                int connectionTimeoutInMillis2 = (int) (remainingTimeInMillis *
                                        ((double) connectionTimeoutInMillis / ((double) connectionTimeoutInMillis + readTimeoutInMillis)));
                                int readTimeoutInMillis2 = (int) (remainingTimeInMillis *
                                        ((double) readTimeoutInMillis / ((double) connectionTimeoutInMillis + readTimeoutInMillis)));

                                legalInfoPackageListDownloader.
                                        download(data, legalInfoLanguageList, baseUri,
                                                connectionTimeoutInMillis2,
                                                readTimeoutInMillis2,
                                                new Callback<LegalInfoPackageList>() {
                                                    @Override
                                                    public void onSuccess(LegalInfoPackageList data) {
                                                        try {
                                                            // Saves before reporting success; if saving fails
                                                            // the caller gets onError instead, so success always
                                                            // means the list is persisted.
                                                            persistenceManager
                                                                    .saveLegalInfoPackageList(
                                                                            appIdentifier, data);

                                                            callback.onSuccess(data);
                                                        } catch (IOException e) {
                                                            callback.onError(e);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Exception error) {
                                                        callback.onError(error);
                                                    }
                                                });
                            } else {
                                // New update package is not required because there is no new
                                // revision.
                                callback.onSuccess(null);
                            }
                        } catch (TimeoutException e) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * Cancel all pending network requests.
     */
    public void cancel() {
        // Cancels both downloaders, because either one may still be running depending on how far
        // the check got.
        legalStatusDownloader.cancel();
        legalInfoPackageListDownloader.cancel();
    }
}
