/*
 * Lays out a header with a chevron beside it and a content view below, and animates the content in
 * or out by scaling how much of its measured height counts. Setting expanded runs a 0..1 animator
 * whose updates store the ratio, request layout and fade the background fill toward the expanded
 * color, while the chevron rotates on its own animation. The layout needs exactly two inflated
 * children, and the chevron is added as a third child during inflation.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import com.ixtatia.bertha.android.lib.android.extensions.spToPx
import kotlin.math.max

class ExpandableSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    private lateinit var headerChild: View
    private lateinit var contentChild: View
    private lateinit var chevron: ImageView
    private var expansion = 0f
    private val expandedBackgroundColor = context.getColorCompat(R.color.whiteTwo)
    private val bg = ColorDrawable(Color.TRANSPARENT)

    private val expansionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            setExpansion(it.animatedValue as Float)
            bg.color = colorWithAlpha(expansion, expandedBackgroundColor)
        }
    }

    /**
     * The setter uses chevron, so it may only be set after onFinishInflate has created it.
     */
    var expanded :Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                if (!expansionAnimator.isRunning) expansionAnimator.start() else expansionAnimator.reverse()
            } else expansionAnimator.reverse()
            chevron.animate().rotation(if (value) 180f else 0f)
        }

    init {
        // The ripple draws over bg, whose alpha the animator changes, so the tinted fill and the
        // touch ripple share one drawable.
        background = RippleDrawable(ColorStateList.valueOf(context.getColorCompat(R.color.ripple)), bg, null)
    }

    private fun setExpansion(value: Float) {
        expansion = value
        requestLayout()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Checked before the chevron is added, so the count covers only the inflated children.
        if (childCount != 2) {
            throw IllegalStateException("${this::class.java.simpleName} needs to have exactly 2 children")
        }
        headerChild = getChildAt(0)
        contentChild = getChildAt(1)
        createChevron()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChild(chevron, widthMeasureSpec, heightMeasureSpec)
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        // The header gets the exact remaining width, e.g. a 1080 px wide spec with a 144 px
        // chevron leaves 936 px.
        measureChild(headerChild, View.MeasureSpec.makeMeasureSpec(w - chevron.measuredWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        // The content is offered the height left under the header, keeping the parent's measure
        // mode.
        measureChild(contentChild,
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(h - headerChild.measuredHeight, View.MeasureSpec.getMode(heightMeasureSpec)))

        // Only the expanded fraction of the content contributes to the height
        val calculatedHeight = (contentChild.measuredHeight * expansion).toInt()

        // Height is the taller of chevron and header plus the visible content, e.g. header 120,
        // chevron 144, content 400 at ratio 0.5 gives 144 + 200 = 344.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), calculatedHeight + max(chevron.measuredHeight, headerChild.measuredHeight))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        chevron.layout(measuredWidth - chevron.measuredWidth,
                0,
                measuredWidth,
                0 + chevron.measuredHeight)

        headerChild.layout(0,
                0,
                measuredWidth - chevron.measuredWidth,
                0 + headerChild.measuredHeight)
        // Content is always laid out at its full measured height; only the section's smaller
        // measured height limits how much of it shows.
        contentChild.layout(0,
                0 + headerChild.measuredHeight,
                measuredWidth,
                0 + headerChild.measuredHeight + contentChild.measuredHeight)
    }

    private fun createChevron() {
        chevron = ImageView(context)
        val chevronWidth = context.spToPx(48.0)
        chevron.apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = ViewGroup.LayoutParams(chevronWidth, chevronWidth)
            imageTintList = ColorStateList.valueOf(context.getColorCompat(R.color.textLight))
            setImageResource(R.drawable.ic_expand_more_black_24dp)
        }
        addView(chevron)
    }

    // Replaces the alpha channel of the color with the given ratio (0..1)
    private fun colorWithAlpha(ratio: Float, argb: Int) = (ratio * 255).toInt().shl(24) or argb.and(0x00FFFFFF)
}
