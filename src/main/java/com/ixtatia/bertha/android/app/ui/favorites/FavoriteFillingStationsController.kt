/*
 * Drives the favorites screen: it binds the layout's views, sends intentions to the injected view
 * model and draws each state it gets back. Intentions always begin with Init, followed by the id
 * of each station tapped in the list. Each render shows exactly one of four views (progress, list,
 * empty message or error) and hides the rest. The toolbar's navigation button pops this controller
 * from the router.
 */
package com.ixtatia.bertha.android.app.ui.favorites

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.UUID
import javax.inject.Inject

class FavoriteFillingStationsController :
    ViewModelController<FavoriteFillingStationsState, FavoriteFillingStationsIntention, Unit>() {

    override val layout: Int = R.layout.favorite_filling_stations_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val recyclerViewStations: RecyclerView by bindView(R.id.rv_stations)
    private val progressView: View by bindView(R.id.progress_bar)
    private val emptyFavoritesView: View by bindView(R.id.layout_favorites_empty)
    private val errorViewGroup: View by bindView(R.id.layout_error)
    private val txtErrorTitle: TextView by bindView(R.id.txt_error_title)
    private val txtErrorMessage: TextView by bindView(R.id.txt_error_message)
    private val imgError: ImageView by bindView(R.id.img_error)

    /**
     * Turns the adapter's click callback into a stream of station ids. A relay has no terminal
     * events, so the intention stream is never ended or failed from here.
     */
    private val stationSelected: PublishRelay<UUID> = PublishRelay.create()

    @Inject
    override lateinit var viewModel: FavoriteFillingStationsViewModel

    /**
     * startWith places Init before any selected id, so the subscriber always receives Init first.
     */
    override val intentions: Observable<FavoriteFillingStationsIntention> by views.lazy {
        stationSelected
            .map<FavoriteFillingStationsIntention> {
                FavoriteFillingStationsIntention.FillingStationSelected(it)
            }
            .startWith(FavoriteFillingStationsIntention.Init)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // The adapter is given a reference to onStationSelected. renderFavoriteStations casts the
        // adapter back to FavoritesFillingStationAdapter, so setting a different adapter type here
        // would make that cast fail.
        recyclerViewStations.adapter = FavoritesFillingStationAdapter(::onStationSelected)
        recyclerViewStations.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerViewStations.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        toolbar
            .navigationClicks()
            .autoDispose()
            .subscribe {
                router.popController(this)
            }
    }

    private fun onStationSelected(id: UUID) {
        stationSelected.accept(id)
    }

    override fun render(state: FavoriteFillingStationsState) {
        // Covers every state: the two data states are matched by type, and Loading and
        // DisplayEmptyFavorites are matched by equality.
        when (state) {
            is FavoriteFillingStationsState.DisplayStations -> renderFavoriteStations(state)
            is FavoriteFillingStationsState.DisplayError -> renderErrorState(state)
            FavoriteFillingStationsState.Loading -> renderLoading()
            FavoriteFillingStationsState.DisplayEmptyFavorites -> renderEmptyFavorites()
        }
    }

    private fun renderFavoriteStations(state: FavoriteFillingStationsState.DisplayStations) {
        (recyclerViewStations.adapter as FavoritesFillingStationAdapter).updateStations(
            state.stations
        )
        toggleVisibility(
            showRecyclerView = true
        )
    }

    private fun renderErrorState(state: FavoriteFillingStationsState.DisplayError) {
        // The title is optional. When titleRes is null, the title view is left as it is.
        state.titleRes?.let {
            txtErrorTitle.setText(it)
        }
        txtErrorMessage.setText(state.messageRes)
        imgError.setImageResource(state.imageRes)
        toggleVisibility(
            showError = true
        )
    }

    private fun renderEmptyFavorites() {
        toggleVisibility(
            showEmptyList = true
        )
    }

    private fun renderLoading() {
        toggleVisibility(
            showLoading = true
        )
    }

    /**
     * Each flag defaults to false, so callers name only the view they want shown. All four views
     * are updated on every call; renderLoading, for example, also hides the list, the empty view
     * and the error view.
     */
    private fun toggleVisibility(
        showLoading: Boolean = false,
        showRecyclerView: Boolean = false,
        showError: Boolean = false,
        showEmptyList: Boolean = false
    ) {
        // setGone gets the negated flag, so a view stays gone unless its flag is true.
        progressView.setGone(!showLoading)
        recyclerViewStations.setGone(!showRecyclerView)
        emptyFavoritesView.setGone(!showEmptyList)
        errorViewGroup.setGone(!showError)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }
}
