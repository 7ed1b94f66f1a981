package com.ixtatia.ldsso.data;

/**
 * Enum class with all possible types of legal info that can be handled.
 */
public enum LegalInfoType {
    INFORMATION_ABOUT,
    APP_DESCRIPTION,
    TERMS_OF_USE,
    DATA_PROTECTION_NOTICE,
    FOSS_INFORMATION,
    THIRD_PARTY_CONTENT,
    LEGAL_NOTICE
}
