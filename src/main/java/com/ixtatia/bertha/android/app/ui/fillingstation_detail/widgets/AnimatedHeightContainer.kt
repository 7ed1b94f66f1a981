/*
 * Reveals its content by animating its own measured height from zero to full: a 0..1 animator
 * feeds the expansion ratio, each change requests a new layout, and onMeasure multiplies the
 * normally measured height by that ratio.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixtatia.bertha.android.lib.android.extensions.setGone

class AnimatedHeightContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val expansionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            setExpansion(it.animatedValue as Float)
        }
    }

    private var expansion = 0f
    var expanded :Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                // When a collapse is still running, reversing turns it back toward 1 instead of
                // restarting from 0.
                if (!expansionAnimator.isRunning) expansionAnimator.start() else expansionAnimator.reverse()
            } else expansionAnimator.reverse()
        }

    init {
        setGone(true)
    }

    private fun setExpansion(value: Float) {
        if (expansion == value) return
        // setGone gets true only while the ratio is exactly 0.
        setGone(value == 0f)
        expansion = value
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Scale the measured height by the current expansion ratio
        setMeasuredDimension(measuredWidth, (measuredHeight * expansion).toInt())
    }
}
