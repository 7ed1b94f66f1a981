/*
 * Formats a temporal value as a localized short time, using one shared formatter whose zone is
 * fixed to the device default when the file is first loaded.
 */
package com.ixtatia.bertha.android.lib.extensions

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor

private val shortFormatter = DateTimeFormatter
        .ofLocalizedTime(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault())

fun DefaultInterfaceTemporalAccessor.formatToShort(): String {
    return shortFormatter.format(this)
}
