package com.ixtatia.ldsso;

/**
 * Provide enum for service notification keys.
 */
public enum LDSSOServiceNotificationKeys {
    /**
     * Contains {@link LegalInfoPackageList} as parcelable.
     */
    NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED(
            "com.ixtatia.ldsso.LDSSOService.notification_legal_info_package_list_fetched"),

    /**
     * Contains {@link LegalInfoPackageList} as parcelable.
     */
    EXTRA_LEGAL_INFO_PACKAGE_LIST(
            "com.ixtatia.ldsso.LDSSOService.extra_legal_info_package_list"),

    /**
     * Contains boolean as acceptance requirement.
     */
    NOTIFICATION_UPDATE_CHECK_COMPLETED(
            "com.ixtatia.ldsso.LDSSOService.notification_update_check_completed"),

    /**
     * Contains information, if TOU acceptance is required.
     */
    EXTRA_ACCEPTANCE_REQUIRED(
            "com.ixtatia.ldsso.LDSSOServiceNotificationReceiver.extra_acceptance_required"),

    /**
     * Contains information, that the loading screen should be shown during the update of the
     * legal info package list.
     */
    NOTIFICATION_SHOW_LOADING_SCREEN(
            "com.ixtatia.ldsso.LDSSOService.show_loading_screen"),

    /**
     * Contains information, that the loading screen could be hidden safely.
     */
    NOTIFICATION_HIDE_LOADING_SCREEN(
            "com.ixtatia.ldsso.LDSSOService.hide_loading_screen"),

    /**
     * Contains information that TOUs were accepted.
     */
    NOTIFICATION_TOU_ACCEPTED(
            "com.ixtatia.ldsso.LDSSOService.tou_accepted");

    /**
     * Used as an intent action for NOTIFICATION_* constants and as an extra key for EXTRA_*
     * constants. Sender and receiver match only on these exact strings, so changing one breaks
     * delivery of that notification.
     */
    private String intentKey;

    LDSSOServiceNotificationKeys(String intentKey) {
        this.intentKey = intentKey;
    }

    /**
     * @return The intent key.
     */
    public String getIntentKey() {
        return intentKey;
    }
}
