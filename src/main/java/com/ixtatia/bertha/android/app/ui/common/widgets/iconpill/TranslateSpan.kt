/*
 * Lowers baselineShift by two pixels in both measuring and drawing, so the measured text matches
 * the drawn text.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets.iconpill

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TranslateSpan : MetricAffectingSpan() {

  private val shift = 2

  override fun updateDrawState(tp: TextPaint) {
    tp.baselineShift -= shift
  }

  override fun updateMeasureState(tp: TextPaint) {
    tp.baselineShift -= shift
  }
}
