/*
 * TextInputLayout that adds top padding to the error text view each time the error display is
 * switched on. If finding that view throws IllegalStateException, the exception is logged instead
 * of propagating.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

class ErrorMessagePaddingTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * 8dp converted to pixels once, for example 16px at density 2.
     */
    private val errorMessageTopPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if (enabled) {
            try {
                // Padding is set on all four sides, so left, right and bottom are set to zero.
                findViewById<TextView>(R.id.textinput_error)!!.setPadding(0, errorMessageTopPadding, 0, 0)
            } catch (e: IllegalStateException) {
                Timber.e(e, "Error finding error view for ${this.javaClass.simpleName}")
            }
        }
    }
}
