/*
 * Raises text above the baseline and widens its letter spacing by 0.1 em, changing both measuring
 * and drawing so that layout and rendering agree.
 */
package com.ixtatia.bertha.android.app.ui.common

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class ConfigurableSuperScriptSpan(
    private val factor: Float
) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.apply {
            baselineShift += shift(tp)
            letterSpacing += 0.1f
        }
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.apply {
            baselineShift += shift(tp)
            letterSpacing += 0.1f
        }
    }

    /**
     * Ascent is negative, so a factor of 0.7 with an ascent of -20 gives -6 and lifts the text six
     * pixels; toInt truncates toward zero.
     */
    private fun shift(textPaint: TextPaint): Int {
        return (textPaint.ascent() * (1 - factor)).toInt()
    }
}
