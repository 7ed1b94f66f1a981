/*
 * Drives the terms-of-use "what's changed" screen. Once the view is bound, it adds the info menu
 * to the toolbar, turns the get-in-touch string into clickable text, and subscribes to three click
 * streams. A navigation click pops the router to its root, the info menu item launches the
 * injected info handler, and the get-in-touch link opens a general feedback email. Both handlers
 * are lateinit fields filled by injection, so they must be set before any of these clicks arrive.
 */
package com.ixtatia.bertha.android.app.ui.legal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails
import com.ixtatia.bertha.android.lib.android.expandLinks
import com.ixtatia.bertha.android.lib.android.linkClicks
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

import javax.inject.Inject

class TermsOfUseWhatsChangedController : BaseController(), DaggerInjectPlugin.Injectable {

    @Inject
    lateinit var feedbackEmails: FeedbackEmails

    @Inject
    lateinit var infoButtonHandler: HoaInfoButtonHandler

    override val layout = R.layout.terms_of_use_what_changed_controller

    private val txtGetInTouch: TextView by bindView(R.id.txt_get_in_touch)
    private val toolbar: Toolbar by bindView(R.id.toolbar)

    init {
        // The controller is handed to the plugin during construction, before any view is bound, so
        // that onInject can fill the lateinit fields that the click handlers use later.
        DaggerInjectPlugin.init(this)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    @SuppressLint("CheckResult")
    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        toolbar.inflateMenu(R.menu.hoa_info)
        // The text is expanded before linkClicks subscribes below, so the link tagged with
        // LINK_GET_IN_TOUCH is already in txtGetInTouch when the click stream is set up.
        applyClickableText(view)

        toolbar
            .navigationClicks()
            .autoDispose()
            .subscribe {
                router.popToRoot()
            }

        toolbar
            .itemClicks()
            .filter { it.itemId == R.id.hoa_i }
            .autoDispose()
            .subscribe {
                infoButtonHandler.launch()
            }

        txtGetInTouch
            .linkClicks(LINK_GET_IN_TOUCH)
            .autoDispose()
            .subscribe {
                feedbackEmails.openFeedbackEmail(FeedbackEmailType.General)
            }
    }

    private fun applyClickableText(view: View) {
        view.context
            .expandLinks(
                R.string.terms_of_use_whats_changed_get_in_touch,
                LINK_GET_IN_TOUCH
            )
            .applyTo(txtGetInTouch)
    }

    companion object {
        /**
         * The same key is passed to expandLinks and to linkClicks, so both calls refer to the same
         * link; renaming it in one place only would split them.
         */
        const val LINK_GET_IN_TOUCH = "git"
    }
}
