package com.ixtatia.ldsso.downloader;

import android.net.Uri;

import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoPackage;
import com.ixtatia.ldsso.data.LegalInfoPackageList;
import com.ixtatia.ldsso.data.LegalStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a list of {@link LegalInfoPackage} in the desired languages.
 */
public class LegalInfoPackageListDownloader {

    /**
     * Packages are appended in completion order, not in the order of the requested languages.
     */
    private List<LegalInfoPackage> legalInfoPackageList;
    private List<LegalInfoPackageDownloader> legalInfoPackageDownloaderList;

    /**
     * Background fetching of  LegalInfoPackage data.
     *
     * @param legalStatus             LegalStatus
     * @param legalInfoLanguageList   List of languages to be fetched
     * @param uri                     web service url
     * @param connectionTimeoutInMillis timout value to setup a connection
     * @param readTimeoutInMillis     timout value to fetch the data from web service
     * @param callback                callback listener of {@link Callback}
     */
    public void download(final LegalStatus legalStatus,
                         final List<LegalInfoLanguage> legalInfoLanguageList,
                         final Uri uri,
                         int connectionTimeoutInMillis,
                         int readTimeoutInMillis,
                         final Callback<LegalInfoPackageList> callback) {

        legalInfoPackageList = new ArrayList<>();
        legalInfoPackageDownloaderList = new ArrayList<>();

        // An empty language list starts nothing, so neither callback method is ever called.
        for (LegalInfoLanguage legalInfoLanguage : legalInfoLanguageList) {

            final LegalInfoPackageDownloader legalInfoPackageDownloader = new LegalInfoPackageDownloader();
            legalInfoPackageDownloaderList.add(legalInfoPackageDownloader);
            legalInfoPackageDownloader.download(legalInfoLanguage, uri, connectionTimeoutInMillis, readTimeoutInMillis, new Callback<LegalInfoPackage>() {
                @Override
                public void onSuccess(LegalInfoPackage data) {

                    legalInfoPackageList.add(data);

                    // Completion is counted by size, so the list callback fires once every
                    // language has delivered a package.
                    if (legalInfoPackageList.size() == legalInfoLanguageList.size()) {
                        // This local variable shadows the field, and the qualified this reference
                        // passes the field's list.
                        LegalInfoPackageList legalInfoPackageList = new LegalInfoPackageList(legalStatus, LegalInfoPackageListDownloader.this.legalInfoPackageList);
                        callback.onSuccess(legalInfoPackageList);
                    }
                }

                @Override
                public void onError(Exception error) {
                    // A failure in any language cancels all languages. Cancelled downloads report
                    // back through this method too, so the callback can get several errors.
                    cancel();
                    callback.onError(error);
                }
            });
        }

    }


    public void cancel() {

        // The list is null before the first download call, so cancel does nothing then.
        if (legalInfoPackageDownloaderList != null) {
            for (LegalInfoPackageDownloader legalInfoPackageDownloader : legalInfoPackageDownloaderList) {
                legalInfoPackageDownloader.cancel();
            }
        }
    }
}
