/*
 * Shows a dialog-style screen with an optional password hint and an optional warning, both carried
 * in the controller's args bundle. The two-string constructor writes only the non-null texts into
 * that bundle, and the bundle constructor takes an existing bundle. When the view is bound, each
 * text found in args makes its view visible and fills it, the close button pops this controller,
 * and the soft keyboard is hidden.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup.password_security

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin.Injectable
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.ixtatia.bertha.android.lib.android.extensions.setVisible
import javax.inject.Inject

class PasswordSecurityDialog : BaseController, Injectable {

    override val layout = R.layout.password_security_controller

    /**
     * Set by onInject through component.inject, and it must be set before onViewBound uses it.
     */
    @Inject
    lateinit var keyboardHider: KeyboardHider

    private val btnClose by bindView<Button>(R.id.btn_close)

    private val txtHint by bindView<TextView>(R.id.txt_password_hint)

    private val txtWarning by bindView<TextView>(R.id.txt_password_warning)

    /**
     * A null text is left out of the bundle, so args.getString returns null later and its view is
     * left as the layout defines it.
     */
    constructor(passwordHint: String?, passwordWarning: String?) : super(BundleBuilder().apply {
        passwordHint?.let { putString(EXTRA_PASSWORD_HINT_TEXT, it) }
        passwordWarning?.let { putString(EXTRA_PASSWORD_WARNING_TEXT, it) }
    }.build())

    /**
     * Conductor uses this constructor when it re-creates the controller from its saved args.
     */
    constructor(bundle: Bundle) : super(bundle)

    init {
        DaggerInjectPlugin.init(this)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        btnClose.setOnClickListener { dismiss() }

        val hintString = args.getString(EXTRA_PASSWORD_HINT_TEXT)
        hintString?.let {
            txtHint.setVisible(true)
            // The hint becomes the format argument of password_security_hint, while the warning
            // below is shown as given.
            txtHint.text = activity!!.getString(R.string.password_security_hint, it)
        }

        val warningString = args.getString(EXTRA_PASSWORD_WARNING_TEXT)
        warningString?.let {
            txtWarning.setVisible(true)
            txtWarning.text = it
        }

        // Runs on every view binding, including when the view is re-created.
        keyboardHider.hideKeyboard()
    }

    private fun dismiss() {
        router.popCurrentController()
    }

    companion object {
        /**
         * The constructor and onViewBound must use the same keys, or the texts are never found.
         */
        private const val EXTRA_PASSWORD_HINT_TEXT = "EXTRA_PASSWORD_HINT_TEXT"
        private const val EXTRA_PASSWORD_WARNING_TEXT = "EXTRA_PASSWORD_WARNING_TEXT"
    }
}
