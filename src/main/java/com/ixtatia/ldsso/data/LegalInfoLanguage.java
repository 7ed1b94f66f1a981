/*
 * Enumerates the languages legal info can be provided in, each paired with an upper-case
 * two-letter code that getShortCode returns.
 */
package com.ixtatia.ldsso.data;

@SuppressWarnings("unused")
public enum LegalInfoLanguage {
    ENGLISH("EN"),
    FRENCH("FR"),
    SPANISH("ES"),
    PORTUGUESE("PT"),
    ITALIAN("IT"),
    GERMAN("DE"),
    CHINESE("ZH"),
    DUTCH("NL"),
    JAPANESE("JA"),
    KOREAN("KO"),
    VIETNAMESE("VI"),
    RUSSIAN("RU"),
    SWEDISH("SV"),
    DANISH("DA"),
    FINNISH("FI"),
    NORWEGIAN("NB"),
    TURKISH("TR"),
    /**
     * This constant and TURKISH carry the same code "TR", so a lookup from code to constant cannot
     * rely on codes being unique.
     */
    TURKİSH("TR"),
    GREEK("EL"),
    INDONESIAN("ID"),
    MALAY("MS"),
    THAI("TH"),
    HINDI("HI"),
    HUNGARIAN("HU"),
    POLISH("PL"),
    CZECH("CS"),
    SLOVAK("SK"),
    UKRAINIAN("UK"),
    CROATIAN("HR"),
    CATALAN("CA"),
    ROMANIAN("RO"),
    HEBREW("HE"),
    ARABIC("AR"),
    BULGARIAN("BG"),
    SLOVENIAN("SL"),
    SERBIAN("SR");

    private final String shortCode;

    LegalInfoLanguage(String shortCode) {
        this.shortCode = shortCode;
    }

    /**
     * Get the two-letter language code, which corresponds to the enum value.
     * 
     * @return the two-letter language code
     */
    public String getShortCode() {
        return shortCode;
    }
}
