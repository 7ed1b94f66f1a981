package com.ixtatia.ldsso;

import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtatia.ldsso.data.LegalInfoPackageList;

/**
 * Notification sender to the {@link LDSSOServiceNotificationReceiver}.
 */
public class LDSSOServiceNotificationSender {

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Package-private: only the service in this package creates senders, and receivers are matched
     * only by action string.
     */
    LDSSOServiceNotificationSender(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

    /**
     * Send notification to waiting (listening) activities.
     *
     * @param data The fetched legal info package list.
     */
    public void notifyLegalInfoPackageListFetched(LegalInfoPackageList data) {
        // Delivered only to receivers registered on the same LocalBroadcastManager with a matching
        // action; with no receiver registered the broadcast is dropped.
        Intent intentLDSSOService = new Intent(
                LDSSOServiceNotificationKeys.NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED.
                        getIntentKey());
        // The cast selects the Parcelable overload of putExtra; a null list is sent as a null
        // extra.
        intentLDSSOService.putExtra(LDSSOServiceNotificationKeys.EXTRA_LEGAL_INFO_PACKAGE_LIST.
                getIntentKey(), (Parcelable) data);
        localBroadcastManager.sendBroadcast(intentLDSSOService);
    }

    /**
     * Send notification to waiting (listening) activities.
     *
     * @param userInterventionRequired <code>true</code> if user intervention is required, e.g. by
     *                                 loading screen or acceptance dialog.
     */
    public void notifyUpdateCheckCompleted(boolean userInterventionRequired) {
        Intent intentLDSSOService = new Intent(LDSSOServiceNotificationKeys
                .NOTIFICATION_UPDATE_CHECK_COMPLETED.getIntentKey());
        // The receiver reads this under EXTRA_ACCEPTANCE_REQUIRED and assumes true when it is
        // missing.
        intentLDSSOService.putExtra(LDSSOServiceNotificationKeys.EXTRA_ACCEPTANCE_REQUIRED.
                getIntentKey(), userInterventionRequired);
        localBroadcastManager.sendBroadcast(intentLDSSOService);
    }

    /**
     * Send notification to show loading screen until next notification message will be broadcasted.
     */
    public void notifyShowLoadingScreen() {
        // Carries no extras; only the action is meaningful.
        Intent intentLDSSOService = new Intent(LDSSOServiceNotificationKeys.
                NOTIFICATION_SHOW_LOADING_SCREEN.getIntentKey());
        localBroadcastManager.sendBroadcast(intentLDSSOService);
    }

    /**
     * Send notification to hide loading screen.
     */
    public void notifyHideLoadingScreen() {
        Intent intentLDSSOService = new Intent(LDSSOServiceNotificationKeys.
                NOTIFICATION_HIDE_LOADING_SCREEN.getIntentKey());
        localBroadcastManager.sendBroadcast(intentLDSSOService);
    }
}
