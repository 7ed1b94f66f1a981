/*
 * ImageButton that draws a numeric badge near its top-right corner, on top of its normal image.
 * Setting badgeCount triggers a redraw. The draw code uses a circle for counts 1 to 9, a wider
 * rounded rectangle for larger counts, and nothing for zero or negative values. All sizes are
 * converted from dp once, at construction, and the paints and rectangles are reused on every draw.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageButton
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.idempotent
import com.ixtatia.bertha.android.lib.android.extensions.dpToPx
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat

/**
 * FloatingButton is an [ImageButton] with a badge counter display on top right.
 */
class FloatingButton : ImageButton {
    /**
     * The callback receives the new count. A count of zero marks the view as not drawing itself,
     * and invalidate schedules a redraw.
     */
    var badgeCount: Int by idempotent(0) {
        setWillNotDraw(it == 0)
        invalidate()
    }

    private val badgeRadius = context.dpToPx(8.0).toFloat()
    private val badgePaddingTop = context.dpToPx(11.0).toFloat()
    private val singleDigitBadgePaddingEnd = context.dpToPx(7.0).toFloat()
    private val twoDigitBadgePaddingEnd = context.dpToPx(2.0).toFloat()
    private val twoDigitBadgeWidth = context.dpToPx(22.0).toFloat()
    private val textBounds = Rect()
    private val twoDigitBadgeRect = RectF()

    private val badgeCountPaint = Paint().apply {
        color = context.getColorCompat(R.color.white)
        textSize = context.resources.getDimension(R.dimen.filter_badge_text_size)
        textAlign = Paint.Align.CENTER
    }

    private val badgePaint = Paint().apply {
        color = context.getColorCompat(R.color.iconBadge)
    }

    /**
     * Constructor used when inflating the view from XML.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0, R.style.FloatingButton)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val badgeText = badgeCount.toString()
        badgeCountPaint.getTextBounds(badgeText, 0, badgeText.length, textBounds)
        val textHeight = textBounds.height()

        // Single digits get a round badge, larger counts a rounded rectangle
        when {
            badgeCount in 1..9 -> {
                // Example: with a width of 120px at density 2, the centre x is 120 - 14 - 16 = 90
                // and the centre y is 22 + 16 = 38.
                val badgeCenterX = width - singleDigitBadgePaddingEnd - badgeRadius
                val badgeCenterY = badgePaddingTop + badgeRadius
                canvas.drawCircle(badgeCenterX, badgeCenterY, badgeRadius, badgePaint)
                // CENTER alignment centres the text horizontally on x. Adding half the text height
                // to the centre y places the baseline so the digits sit roughly centred
                // vertically.
                canvas.drawText(
                    badgeText,
                    badgeCenterX,
                    badgeCenterY + textHeight / 2,
                    badgeCountPaint
                )
            }
            badgeCount > 9 -> {
                // The rectangle is 22dp wide and 16dp tall, twice the radius, and sits 2dp from
                // the right edge. Corners of radius badgeRadius make its two ends fully round.
                twoDigitBadgeRect.set (
                    width - twoDigitBadgeWidth - twoDigitBadgePaddingEnd,
                    badgePaddingTop,
                    width - twoDigitBadgePaddingEnd,
                    badgePaddingTop + badgeRadius * 2
                )
                val textX = width - twoDigitBadgePaddingEnd - twoDigitBadgeWidth / 2
                val textY = badgePaddingTop + badgeRadius + textHeight / 2
                canvas.drawRoundRect(twoDigitBadgeRect, badgeRadius, badgeRadius, badgePaint)
                canvas.drawText(
                    badgeText,
                    textX,
                    textY,
                    badgeCountPaint
                )
            }
            else -> {} // ignored, no badge visible
        }
    }
}
