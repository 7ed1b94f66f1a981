package com.ixtatia.bertha.android.app.ui.common

import java.util.Locale

/**
 * Returns the language code of the default locale of the user's device
 * language code = lowercase for example de, en
 * will not include country (use Locale instead)
 * e.g. for de-at we only return de
*/
fun defaultLanguageCode(): String {
    val langCode = Locale.getDefault()?.language
    // An empty or null language falls back to "en", so callers never get an empty code.
    return if(langCode == "" || langCode == null) "en" else langCode

}
