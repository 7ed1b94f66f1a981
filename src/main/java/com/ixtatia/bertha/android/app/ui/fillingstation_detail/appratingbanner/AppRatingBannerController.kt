/*
 * Binds the rating banner layout to its injected view model. Clicks on five buttons become
 * intentions, and each rendered state toggles which of three page containers is visible. render
 * also pushes whether the state is Visible into a BehaviorRelay, exposed read-only as shouldShow.
 * The relay replays its latest value to new subscribers. onViewBound hides all three containers
 * before the first state arrives.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner

import android.os.Bundle
import android.view.View

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Controller responsible for binding the app rating banner in the Filling Station details screen.
 */
class AppRatingBannerController : ViewModelController<AppRatingBannerState, AppRatingBannerIntention, Unit>() {
    override val layout: Int = R.layout.fillingstation_detail_app_rating_banner_controller
    @Inject
    override lateinit var viewModel: AppRatingBannerViewModel

    // View references, resolved from the bound view on access.
    private val moodCheck: View by bindView(R.id.mood_check)

    private val btnHappy: View by bindView(R.id.btn_happy)
    private val btnUnhappy: View by bindView(R.id.btn_unhappy)
    private val happyState: View by bindView(R.id.happy_state)
    private val btnRateApp: View by bindView(R.id.btn_rate_app)

    private val sadState: View by bindView(R.id.sad_state)
    private val btnSendFeedback: View by bindView(R.id.btn_send_feedback)
    private val btnDismiss: View by bindView(R.id.btn_dismiss)
    private val shouldShowRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    // Lazy so the views are only read on first access.
    override val intentions: Observable<out AppRatingBannerIntention> by lazy {
        // Every button click reaches the view model on one merged stream, in arrival order. The
        // views must be bound before this lazy block first runs, because it reads them.
        Observable.merge(listOf(
                btnHappy.clicks().map { AppRatingBannerIntention.HappyClicked },
                btnUnhappy.clicks().map { AppRatingBannerIntention.UnhappyClicked },
                btnRateApp.clicks().map { AppRatingBannerIntention.RateAppClicked },
                btnSendFeedback.clicks().map { AppRatingBannerIntention.SendFeedbackClicked },
                btnDismiss.clicks().map { AppRatingBannerIntention.DismissClicked }))
    }

    /**
     * hide() exposes the relay as a plain Observable, so subscribers cannot push values into it.
     */
    val shouldShow: Observable<Boolean>
        get() = shouldShowRelay.hide()

    override fun onInject(component: ControllerComponent) = component.inject(this)

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        // Initially, hide views for any state until a reduced state is available.
        moodCheck.setGone(true)
        happyState.setGone(true)
        sadState.setGone(true)
    }

    override fun render(state: AppRatingBannerState) {
        // With no bound view, the delegated view references have nothing to resolve against. In
        // that case shouldShow is not updated either.
        if (view == null) return

        val isVisible = state is AppRatingBannerState.Visible
        // This emits on every render, even when the value is unchanged: false for Hidden, true for
        // Visible.
        shouldShowRelay.accept(isVisible)
        // For Hidden, the page containers keep their last visibility, and only shouldShow changes.
        if (isVisible) {
            (state as AppRatingBannerState.Visible).run {
                // Toggle visibility of views based on current page.
                moodCheck.setGone(page != BannerPage.MoodCheck)
                // For page Happy, happyState is shown while moodCheck and sadState are gone.
                happyState.setGone(page != BannerPage.Happy)
                sadState.setGone(page != BannerPage.Sad)
            }
        }
    }
}
