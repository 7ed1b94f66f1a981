/*
 * Tests favoriting a station on its detail screen, how removing the last favorite resets the
 * favorites filter, and the favorites list under settings. Favorites are kept by favoritesService
 * and filter settings by filterService. Both are seeded in ExploreApp.start's before hook ahead of
 * MainActivity. The tests navigate through rootNavigator or clicks and poll visible texts or store
 * contents with waitFor. The three fixed ids must be stations the stub server returns under the
 * names used here.
 */
package com.ixtatia.bertha.android.explore

import android.view.View
import android.widget.CheckBox
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.explore.ExploreApp.ARAL_HOLZMARKT_NAME
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitFor
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/** Favorite / unfavorite a station (Room), and the list of favorite stations. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavoritesTest {

    @After
    fun stop() {
        AppStart.stop()
    }

    /**
     * Looked up on each use, so it is always the app that ExploreApp.start launched for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BerthaApp

    /**
     * blockingFirst takes the set of favorite ids stored right now.
     */
    private fun favoriteIds() = app.appComponent.favoritesService().favoriteStationIds().blockingFirst()

    private val aralHolzmarkt = UUID.fromString("128b2f33-0c5c-4fd0-a6a3-a4506513270e")
    private val shellPrenzlauer = UUID.fromString("6b0d549b-6f03-475a-9600-a35a099950d8")
    private val totalKaiserdamm = UUID.fromString("a09f76b5-a170-4338-b926-3059f28c105d")

    @Test
    fun favoritingAndUnfavoritingTheLastStationSwitchesOffTheFavoritesFilter() {
        // Both onlyOpen and onlyFavorited are set before Explore starts, so the test can see which
        // flag the unfavorite later resets.
        val activity = ExploreApp.start {
            it.appComponent.filterService().setFilterConfig(FilterConfig(onlyOpen = true, onlyFavorited = true,
                onlyBerthaPay = false, brands = emptySet(), fuelCard = null))
        }
        activity.rootNavigator.navigateTo(RootScreen.FillingStationDetail(aralHolzmarkt))
        assertTrue(waitFor { ARAL_HOLZMARKT_NAME in AppStart.visibleTexts(activity) })
        val favorite = activity.findViewById<View>(R.id.btn_favorite)!!

        favorite.performClick()
        // One tap must leave exactly this one station favorited.
        assertTrue(waitFor { favoriteIds() == setOf(aralHolzmarkt) })

        // Reopened, the favourite stays one while the screen shows it, and one tap unfavourites it.
        activity.onBackPressed()
        // The favorite button is gone once back on Explore, which shows the detail screen has
        // closed.
        assertTrue(waitFor { activity.findViewById<View>(R.id.btn_favorite) == null })
        activity.rootNavigator.navigateTo(RootScreen.FillingStationDetail(aralHolzmarkt))
        assertTrue(waitFor { ARAL_HOLZMARKT_NAME in AppStart.visibleTexts(activity) })
        val reopened = activity.findViewById<CheckBox>(R.id.btn_favorite)!!
        // assertFalse over a 3-second wait means the condition must stay false the whole time. On
        // reopening, the favorite is never dropped from the store and the box never shows
        // unchecked.
        assertFalse(waitFor(Duration.ofSeconds(3)) { favoriteIds().isEmpty() || !reopened.isChecked })

        reopened.performClick()
        // Reads the current filter config and expects one to exist.
        fun filter() = app.appComponent.filterService().filterConfigs.blockingFirst().toNullable()!!
        // Removing the last favorite empties the set and switches onlyFavorited off. The check
        // below shows onlyOpen is kept.
        assertTrue(waitFor { favoriteIds().isEmpty() && !filter().onlyFavorited })
        assertTrue(filter().onlyOpen)
    }

    @Test
    fun settingsListsTheFavoritesByPrice() {
        val activity = ExploreApp.start {
            // Three favorites are stored before the activity starts, so the list has them on its
            // first load.
            listOf(aralHolzmarkt, shellPrenzlauer, totalKaiserdamm).forEach { id ->
                it.appComponent.favoritesService().setFavorite(id, true).blockingAwait()
            }
        }
        activity.findViewById<View>(R.id.btn_settings)!!.performClick()
        assertTrue(waitFor { activity.findViewById<View>(R.id.btn_favorites)?.isShown == true })

        activity.findViewById<View>(R.id.btn_favorites)!!.performClick()

        assertTrue(waitFor { AppStart.topController(activity) is FavoriteFillingStationsController })
        val names = listOf("Total Kaiserdamm", ARAL_HOLZMARKT_NAME, "Shell Prenzlauer Allee") // e10 1.709 < 1.759 < 1.789
        // Only the three names are kept from the visible texts, so the comparison checks their
        // order: cheapest first.
        assertTrue(waitFor { AppStart.visibleTexts(activity).filter { it in names } == names })
    }

    @Test
    fun withoutFavoritesTheListSaysSo() {
        val activity = ExploreApp.start()

        activity.rootNavigator.navigateTo(RootScreen.FavoriteFillingStations)

        // With no favorites the empty layout shows and the error layout stays GONE, so empty is
        // not treated as a failure.
        assertTrue(waitFor { activity.findViewById<View>(R.id.layout_favorites_empty)?.isShown == true })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_error)!!.visibility)
    }

    @Test
    fun offlineTheListShowsTheNetworkError() {
        val activity = ExploreApp.start {
            it.appComponent.favoritesService().setFavorite(aralHolzmarkt, true).blockingAwait()
        }
        // The server stops after start-up, so loading the list of the one seeded favorite fails.
        AppStart.stopServer()

        activity.rootNavigator.navigateTo(RootScreen.FavoriteFillingStations)

        val offline = activity.getString(R.string.error_network_offline_phone)
        // The failure shows as the offline text on the list.
        assertTrue(waitFor { offline in AppStart.visibleTexts(activity) })
    }
}
