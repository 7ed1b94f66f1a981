package com.ixtatia.ldsso;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtatia.ldsso.data.LegalInfoLanguage;
import com.ixtatia.ldsso.data.LegalInfoPackageList;
import com.ixtatia.ldsso.data.LegalStatus;
import com.ixtatia.ldsso.data.LocalLegalInfoPackage;
import com.ixtatia.ldsso.downloader.Callback;
import com.ixtatia.ldsso.downloader.LegalInfoPackageListDownloader;
import com.ixtatia.ldsso.downloader.LegalStatusDownloader;
import com.ixtatia.ldsso.manager.PersistenceManager;
import com.ixtatia.ldsso.util.AssetFileReader;
import com.ixtatia.ldsso.util.LegalInfoPackageReader;
import com.ixtatia.ldsso.util.LocalLegalInfoPackageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Intent service which checks the Legal Documents Service for updated legal info packages,
 * persists them and notifies listening activities about the result.
 */
public class LDSSOService extends IntentService {
    private static final String CLASSNAME = LDSSOService.class.getSimpleName();

    /**
     * Short timeouts in milliseconds for when nothing is persisted yet and the UI is waiting
     * behind a loading screen: 1 s to connect, 2 s to read.
     */
    private static final int READ_TIMEOUT_FIRST_APPLICATION_START = 2000;
    private static final int CONNECTION_TIMEOUT_FIRST_APPLICATION_START = 1000;

    /**
     * Long timeouts for the refresh that runs after the user can already continue: 40 s to
     * connect, 80 s to read.
     */
    private static final int READ_TIMEOUT_BACKGROUND_FETCH = 80000;
    private static final int CONNECTION_TIMEOUT_BACKGROUND_FETCH = 40000;

    private static final String EXTRA_APP_IDENTIFIER = "com.ixtatia.ldsso.LDSSOService."
            + "extra_app_identifier";
    private static final String EXTRA_LOCAL_LEGAL_INFO_PACKAGE_LIST =
            "com.ixtatia.ldsso.LDSSOService.extra_local_legal_info_package_list";

    /**
     * Creates a new intent service which fetches legal info packages from the Legal Documents
     * Service.
     */
    public LDSSOService() {
        super(CLASSNAME);
    }

    /**
     * Start service for updating legal info packages from the Legal Documents Service in
     * background.
     * @param applicationContext The application context.
     * @param applicationIdentifier The application identifier (delivered by the Legal
     *                              Documents Service team).
     * @param legalInfoPackageList The list of assets for local legal documents.
     * @return The name of the started service.
     * @throws IllegalArgumentException Thrown if the provided assets for local legal documents are
     * not readable.
     */
    public static ComponentName startService(Context applicationContext,
                                             String applicationIdentifier,
                                             List<LocalLegalInfoPackage> legalInfoPackageList)
            throws IllegalArgumentException {
        // Verify the provided local files before storing them in the intent.
        AssetFileReader reader = new AssetFileReader(applicationContext, "UTF-8");
        // Fails fast with IllegalArgumentException in the caller's thread, before any intent is
        // sent, so the service's offline fallback can rely on the assets being readable.
        checkLocalFiles(reader, legalInfoPackageList);

        // Create an intent containing all information required by the service.
        Intent intent = new Intent(applicationContext, LDSSOService.class);
        intent.putExtra(EXTRA_APP_IDENTIFIER, applicationIdentifier);
        // The extra needs an ArrayList, so the list is copied into one whatever List type the
        // caller passed.
        intent.putParcelableArrayListExtra(EXTRA_LOCAL_LEGAL_INFO_PACKAGE_LIST,
                new ArrayList<>(legalInfoPackageList));

        // Start service.
        return applicationContext.startService(intent);
    }

    /**
     * Verify existence and readability of all local files which are described in the provided
     * list of local legal info packages.
     * @param reader The file reader to obtain files from the signed application.
     * @param localLegalInfoPackageList The list of asset files which contain the local legal
     *                                  documents.
     * @throws IllegalArgumentException Thrown if the provided assets for local legal documents are
     * not readable.
     */
    private static void checkLocalFiles(AssetFileReader reader,
                                        List<LocalLegalInfoPackage> localLegalInfoPackageList)
            throws IllegalArgumentException {
        try {
            LegalInfoPackageReader.read(reader, localLegalInfoPackageList);
        } catch (IOException e) {
            throw new IllegalArgumentException("Some local legal files are not readable");
        }
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A null intent or one without extras does nothing: no notifications are sent and no
        // update is checked.
        if (intent != null && intent.getExtras() != null) {
            // Get application identifier from intent.
            final String appIdentifier = intent.getStringExtra(EXTRA_APP_IDENTIFIER);

            // Construct delivery service endpoint.
            final Uri uri = Uri.parse(System.getProperty("bertha.server", "https://delivery.example") + "/ldsso/delivery/rest")
                    .buildUpon()
                    .appendPath(appIdentifier)
                    .build();

            // Get legal info package list from intent (containing local legal files).
            final List<LocalLegalInfoPackage> localLegalInfoPackageList =
                    intent.getParcelableArrayListExtra(EXTRA_LOCAL_LEGAL_INFO_PACKAGE_LIST);

            // Extract all legal info languages into a list.
            final List<LegalInfoLanguage> legalInfoLanguageList =
                    LocalLegalInfoPackageUtils.extractLegalInfoLanguageList(localLegalInfoPackageList);

            // Prepare sender of update notifications to activities.
            final LDSSOServiceNotificationSender ldssoServiceNotificationSender
                    = new LDSSOServiceNotificationSender(LocalBroadcastManager.getInstance(this));

            // Get persistence manager for saving legal info package lists.
            final PersistenceManager persistenceManager = new PersistenceManager(this);

            // Prepare reader to access local files of the signed application.
            final AssetFileReader assetFileReader = new AssetFileReader(this, "UTF-8");

            // Creates a new downloader for every execution of this background service.
            final LegalStatusDownloader downloader = new LegalStatusDownloader();
            final LegalInfoPackageListDownloader listDownloader
                    = new LegalInfoPackageListDownloader();
            final UpdateChecker updateChecker = new UpdateChecker(uri, appIdentifier,
                    legalInfoLanguageList, persistenceManager, downloader, listDownloader);

            // Switch to available downloaded legal information package list if existing.
            persistenceManager.switchToAvailableRevisionIfAvailable(appIdentifier);

            // loadLegalInfoPackageList throws IOException or ClassNotFoundException when no list
            // is persisted for this app. The catch branch then takes over with the short timeouts,
            // and the loading screen shown first stays visible until that branch's callbacks hide
            // it.
            try {
                // Show loading screen until TOU (and in negative case, loading legal info package
                // list) has been fetched
                ldssoServiceNotificationSender.notifyShowLoadingScreen();

                // Notify waiting activities that some internal preparations are done
                // (reveal either TOU activity or update loading not required).
                ldssoServiceNotificationSender.notifyUpdateCheckCompleted(
                        !persistenceManager.loadLegalInfoPackageList(appIdentifier).
                                getLegalStatus().isAccepted());

                // Loading screen is not required anymore.
                ldssoServiceNotificationSender.notifyHideLoadingScreen();

                // Update packages in background to use more time.
                updateChecker.start(CONNECTION_TIMEOUT_BACKGROUND_FETCH,
                        READ_TIMEOUT_BACKGROUND_FETCH,
                        new Callback<LegalInfoPackageList>() {
                            @Override
                            public void onSuccess(LegalInfoPackageList data) {
                                // A null list means the server has no newer revision, so listeners
                                // get nothing.
                                if (data != null) {
                                    // Service result
                                    ldssoServiceNotificationSender
                                            .notifyLegalInfoPackageListFetched(data);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // Background failures are only logged because a persisted list is
                                // already in use.
                                Log.d(CLASSNAME, "Update failed: "
                                        + e.getMessage());
                            }
                        });
            } catch (IOException|ClassNotFoundException e) {
                // No persisted list yet: try to update the local list of packages using short
                // timeouts.
                updateChecker.start(CONNECTION_TIMEOUT_FIRST_APPLICATION_START,
                        READ_TIMEOUT_FIRST_APPLICATION_START,
                        new Callback<LegalInfoPackageList>() {
                            @Override
                            public void onSuccess(LegalInfoPackageList
                                                          legalInfoPackageList) {
                                if (legalInfoPackageList != null) {
                                    // The checker has just saved the downloaded list, so switching
                                    // here makes it the active revision before listeners are told.
                                    persistenceManager
                                            .switchToAvailableRevisionIfAvailable(appIdentifier);

                                    // On a first start acceptance is always requested, because
                                    // there was no persisted status to accept.
                                    ldssoServiceNotificationSender.notifyUpdateCheckCompleted(true);
                                    ldssoServiceNotificationSender.notifyHideLoadingScreen();
                                    ldssoServiceNotificationSender.
                                            notifyLegalInfoPackageListFetched(
                                                    legalInfoPackageList);
                                }
                            }

                            @Override
                            public void onError(Exception error) {
                                // Fall back to the local legal files with a fresh legal status.
                                LegalInfoPackageList legalInfoPackageList = null;
                                // Offline fallback: the bundled asset packages are wrapped in a
                                // new LegalStatus and persisted, so the next start takes the
                                // normal branch.
                                try {
                                    legalInfoPackageList = new LegalInfoPackageList(
                                            new LegalStatus(),
                                            LegalInfoPackageReader.read(assetFileReader
                                                    , localLegalInfoPackageList));


                                    persistenceManager.saveLegalInfoPackageList(appIdentifier,
                                            legalInfoPackageList);
                                } catch (IOException ex) {
                                    // Thrown on the callback's thread, not the caller's;
                                    // startService has already checked these assets once.
                                    throw new IllegalStateException(
                                            "Some local legal files are not "
                                                    + "readable");
                                }

                                // Switch to the saved local legal information package list.
                                persistenceManager.switchToAvailableRevisionIfAvailable(
                                        appIdentifier);

                                ldssoServiceNotificationSender.notifyUpdateCheckCompleted(true);
                                ldssoServiceNotificationSender.notifyHideLoadingScreen();

                                // Stops any request still pending from this check after the local
                                // fallback has been applied.
                                updateChecker.cancel();
                            }
                        });
            }
        }
    }

}
