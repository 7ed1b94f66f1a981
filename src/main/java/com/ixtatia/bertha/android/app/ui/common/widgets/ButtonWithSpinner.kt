/*
 * Compound button that inflates a label and a progress bar and shows one of three states. The
 * label text and an optional loading text are read from styled attributes once, during
 * construction. Each later assignment to state redraws the view through displayState. Without a
 * loading text, LOADING hides the label and leaves only the spinner; with one, the label stays
 * visible in grey and shows the loading text.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import kotterknife.bindView

class ButtonWithSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val txtLabel: TextView by bindView(R.id.txtLabel)

    private val progress: ProgressBar by bindView(R.id.progress)

    /**
     * Read from attribute index 0, or empty when that attribute is absent; it is shown again when
     * ENABLED or DISABLED is applied with a loading text set.
     */
    private lateinit var text: String

    /**
     * Stays null when attribute index 1 is absent, and in that case every state toggles the
     * label's visibility instead of swapping its text and colour.
     */
    private var textLoading: String? = null

    @ColorInt
    private val colorEnabled = ContextCompat.getColor(context, R.color.widget_button_text_color)

    @ColorInt
    private val colorDisabled = ContextCompat.getColor(context, R.color.coolGrey)

    enum class State {
        LOADING,
        ENABLED,
        DISABLED
    }

    /**
     * Every assignment reruns displayState, even one with the same value. The initial ENABLED
     * value does not pass through the setter, so nothing is hidden or recoloured until state is
     * first assigned.
     */
    var state: State = State.ENABLED
        set(value) {
            field = value
            displayState()
        }

    init {
        // Inflation has to come before setText, because setText writes to txtLabel, which is found
        // by id in the inflated layout.
        View.inflate(context, R.layout.loading_button, this)
        setText(context, attrs, defStyleAttr)
    }

    private fun setText(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithSpinner, defStyleAttr, 0)
        typedArray?.apply {
            text = this.getString(0) ?: ""
            textLoading = this.getString(1)
        }
        txtLabel.text = text
        typedArray?.recycle()
    }

    private fun displayState() {
        when (state) {
            State.LOADING -> {
                progress.setGone(false)
                isEnabled = false
                if (textLoading == null) {
                    txtLabel.setGone(true)
                } else {
                    txtLabel.setTextColor(colorDisabled)
                    txtLabel.text = textLoading
                }
            }
            State.ENABLED -> {
                progress.setGone(true)
                isEnabled = true
                if (textLoading == null) {
                    txtLabel.setGone(false)
                } else {
                    txtLabel.setTextColor(colorEnabled)
                    txtLabel.text = text
                }
            }
            State.DISABLED -> {
                progress.setGone(true)
                isEnabled = false
                if (textLoading == null) {
                    txtLabel.setGone(false)
                } else {
                    txtLabel.setTextColor(colorEnabled)
                    txtLabel.text = text
                }
            }
        }
    }
}
