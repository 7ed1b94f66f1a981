package com.ixtatia.ldsso;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtatia.ldsso.data.LegalInfoPackageList;

/**
 * Register and receive updates from the {@link LDSSOService}.
 */
public class LDSSOServiceNotificationReceiver extends BroadcastReceiver {

    /**
     * Broadcasts stay inside this application's process and are never sent between applications.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Tracks only calls made through this class; callers can use it to avoid registering or
     * unregistering twice.
     */
    private boolean isRegistered;

    /**
     * Update notification listener implementing the following notifications:
     * <ul>
     * <li>TOU update required: {@link #onUpdateCheckCompleted(boolean)},</li>
     * <li>new downloaded data: {@link #onLegalInfoPackageListFetched(LegalInfoPackageList)}.</li>
     * </ul>
     *
     * @param localBroadcastManager The local broadcast manager to receive and send from/to own
     *                              application (in contrast to general broadcast messages which
     *                              could also be sent between applications).
     */
    public LDSSOServiceNotificationReceiver(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
        this.isRegistered = false;
    }

    /**
     * Register update listener.
     */
    public void registerNotificationReceiver() {
        // Only actions added here reach onReceive; a new notification needs an entry here as well
        // as a branch below.
        IntentFilter filter = new IntentFilter();
        filter.addAction(LDSSOServiceNotificationKeys.
                NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED.getIntentKey());
        filter.addAction(LDSSOServiceNotificationKeys.
                NOTIFICATION_UPDATE_CHECK_COMPLETED.getIntentKey());
        filter.addAction(LDSSOServiceNotificationKeys.
                NOTIFICATION_SHOW_LOADING_SCREEN.getIntentKey());
        filter.addAction(LDSSOServiceNotificationKeys.
                NOTIFICATION_HIDE_LOADING_SCREEN.getIntentKey());
        filter.addAction(LDSSOServiceNotificationKeys.
                NOTIFICATION_TOU_ACCEPTED.getIntentKey());
        // Sets the flag only after registering, so an exception during registration leaves it
        // false.
        localBroadcastManager.registerReceiver(this, filter);
        isRegistered = true;
    }

    /**
     * Unregister update listener.
     */
    public void unregisterNotificationReceiver() {
        localBroadcastManager.unregisterReceiver(this);
        isRegistered = false;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are ignored because dispatch is by action string only.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // compareTo(...) == 0 is plain string equality with the action key.
        if (intent.getAction().compareTo(
                LDSSOServiceNotificationKeys.NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED
                        .getIntentKey()) == 0) {
            // The cast to LegalInfoPackageList assumes the sender put that type under this key; a
            // missing extra arrives as null.
            onLegalInfoPackageListFetched((LegalInfoPackageList) intent.getParcelableExtra(
                    LDSSOServiceNotificationKeys.EXTRA_LEGAL_INFO_PACKAGE_LIST.getIntentKey()));
        } else if (intent.getAction().compareTo(LDSSOServiceNotificationKeys.
                NOTIFICATION_UPDATE_CHECK_COMPLETED.getIntentKey()) == 0) {
            // If the flag is missing, acceptance is treated as required (default true), so the
            // user is asked rather than skipped.
            onUpdateCheckCompleted(intent.getBooleanExtra(
                    LDSSOServiceNotificationKeys.EXTRA_ACCEPTANCE_REQUIRED.getIntentKey(), true));
        } else if (intent.getAction().compareTo(LDSSOServiceNotificationKeys.
                NOTIFICATION_SHOW_LOADING_SCREEN.getIntentKey()) == 0) {
            onShowLoadingScreen();
        } else if (intent.getAction().compareTo(
                LDSSOServiceNotificationKeys.NOTIFICATION_HIDE_LOADING_SCREEN.getIntentKey()) == 0) {
            onHideLoadingScreen();
        }
    }

    /**
     * Called when new software update information has been fetched from the delivery service.
     *
     * @param legalInfoPackageList The fetched legal info packages as parcelable.
     */
    public void onLegalInfoPackageListFetched(LegalInfoPackageList legalInfoPackageList) {}

    /**
     * Called when the update check of TOU (and downloading of new update package) has finished.
     *
     * @param userInterventionRequired Boolean indicating if user intervention is required.
     */
    public void onUpdateCheckCompleted(boolean userInterventionRequired) {}

    /**
     * Called when a loading screen should be shown during loading of the legal info package list.
     */
    public void onShowLoadingScreen() {}

    /**
     * Called when the loading screen should be hidden, because loading the legal info package
     * list has been finished.
     */
    public void onHideLoadingScreen() {}
}
