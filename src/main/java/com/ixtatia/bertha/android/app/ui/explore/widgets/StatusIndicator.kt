package com.ixtatia.bertha.android.app.ui.explore.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.explore.StatusIndicatorState
import com.ixtatia.bertha.android.app.ui.explore.StatusIndicatorState.Hidden
import com.ixtatia.bertha.android.app.ui.explore.StatusIndicatorState.Loading
import com.ixtatia.bertha.android.app.ui.explore.StatusIndicatorState.ZoomIn
import com.ixtatia.bertha.android.lib.idempotent
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * View that displays a status info text when model's status is not [Hidden].
 * The view is hidden by default and fades out when the status changes to
 * [Hidden].
 */
/* default */ class StatusIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet): AppCompatButton(context, attrs) {

    /**
     * An animator that alternately fades the text color of the TextView. To do this, the view's
     * setTextColor(int) method is used.
     */
    /* default */ val textColorAnimator = createTextColorAnimator()

    /**
     * False when the view should appear hidden.
     */
    private var show: Boolean by idempotent(false) { newValue ->
        // make view (in)visible by applying a fade animation
        val animator = animate().alpha(if (newValue) 1f else 0f)
        // Ends the pulsing only after the fade-out finishes, so the text keeps animating while
        // still visible.
        if (!newValue) animator.withEndAction { textColorAnimator.end() }
    }

    /* default */ val zoomInClicks: Observable<Unit> = clicks()
            .filter { status == ZoomIn }

    /* default */ var status: StatusIndicatorState by idempotent(Hidden) { newValue ->
        show = newValue != Hidden
        // Only ZoomIn is tappable. zoomInClicks also checks status, so clicks arriving after a
        // state change are dropped.
        isClickable = newValue == ZoomIn
        isFocusable = isClickable
        when (newValue) {
            Loading -> {
                textColorAnimator.start()
                setBackgroundResource(R.drawable.floating_card)
                setText(R.string.explore_loading)
            }
            ZoomIn -> {
                textColorAnimator.end()
                setBackgroundResource(R.drawable.explore_floating_button_card_ripple)
                // end() leaves the text at whatever color the animator last set, so it is reset
                // explicitly.
                setTextColor(context.getColorCompat(R.color.white))
                setText(R.string.explore_msg_zoom_in)
            }
            else -> {
                // We do nothing in this case. The state needs to have changed for it to show
                // up again, in which case another change will occur anyway
            }
        }
    }

    init {
        // Starts transparent to match the initial Hidden status and show = false.
        alpha = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching ends the animator, so pulsing resumes here when reattached while loading.
        if (status == Loading) textColorAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator repeats forever and would otherwise keep running on a detached view.
        if (textColorAnimator.isStarted) textColorAnimator.end()
    }

    /**
     * Create an animator that alternately fades the TextView's text color.
     *
     * @return The fading animator.
     */
    private fun createTextColorAnimator(): ObjectAnimator {
        val textColor = context.getColorCompat(R.color.textDark)
        // Fades between the full text color and the same RGB at alpha 0x4c, about 30% opacity,
        // through setTextColor(int).
        return ObjectAnimator.ofArgb(this, "textColor", textColor, (textColor and 0xffffff) or 0x4c000000).apply {
            repeatMode = ObjectAnimator.REVERSE
            // Runs 700 ms each way, reversing, until end() is called.
            repeatCount = ObjectAnimator.INFINITE
            duration = 700
        }
    }
}
