/*
 * Tests the filter bottom sheet over Explore: picking a fuel type, switching filters, and the
 * dialog shown when favorites-only is chosen without any favorites. openFilters clicks Explore's
 * filter button and waits for the sheet. The tests then change controls and check the stored fuel
 * type pref and filter config, Explore's filter badge, or the latest alert dialog. filterShown
 * treats the sheet as open while a FilterController sits in any of Explore's child routers.
 */
package com.ixtatia.bertha.android.explore

import android.view.View
import android.view.ViewGroup
import com.gojuno.koptional.Some
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.ui.filtering.FilterController
import com.ixtatia.bertha.android.app.ui.filtering.widgets.IconSwitch
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.explore.ExploreApp.explore
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

/** Filter stations / change the fuel type, in the filter sheet over Explore. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FilterTest {

    @After
    fun stop() {
        AppStart.stop()
    }

    /**
     * Looked up on each use, so it is the app started for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BerthaApp

    private fun openFilters(activity: MainActivity) {
        activity.findViewById<View>(R.id.btn_show_filters)!!.performClick()
        assertTrue(waitFor { activity.findViewById<View>(R.id.bottom_sheet)?.isShown == true })
    }

    /**
     * The sheet's controller lives in a child router of ExploreController, not in the activity's
     * own router.
     */
    private fun filterShown(activity: MainActivity) =
        explore(activity).childRouters.any { router -> router.backstack.any { it.controller() is FilterController } }

    @Test
    fun pickedFuelTypeAndFiltersAreStoredAndCountedOnExplore() {
        val activity = ExploreApp.start()
        openFilters(activity)

        // The buttons in the selector are checked by index in FuelType.values(), so diesel's
        // button is the child at diesel's position. The idle then runs the click's posted work.
        val fuelTypes = activity.findViewById<View>(R.id.fuel_type_selector)!!.findViewById<ViewGroup>(R.id.container)!!
        fuelTypes.getChildAt(FuelType.values().indexOf(FuelType.diesel)).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The fuel type is written at once.
        assertEquals(Some(FuelType.diesel), app.appComponent.fuelTypePref().get())

        // Here the inner switch of the IconSwitch is clicked, while the favorites test clicks the
        // IconSwitch itself.
        activity.findViewById<IconSwitch>(R.id.switch_open_now)!!.switch.performClick()
        activity.findViewById<View>(R.id.btn_done)!!.performClick()

        // The sheet hides, the config is stored and the sheet's controller leaves.
        assertTrue(waitFor { !filterShown(activity) })
        // The stored config must have open-now on and favorites-only off.
        val config = app.appComponent.filterService().filterConfigs.blockingFirst().toNullable()!!
        assertTrue(config.onlyOpen)
        assertFalse(config.onlyFavorited)
        // With diesel picked and open-now on, the badge shows 1.
        assertTrue(waitFor { explore(activity).btnFilters.badgeCount == 1 })
    }

    @Test
    fun onlyFavoritesWithoutFavoritesShowsTheNoFavoritesDialog() {
        val activity = ExploreApp.start()
        openFilters(activity)

        // No favorites are stored, so asking for favorites only must bring up the no-favorites
        // dialog.
        activity.findViewById<IconSwitch>(R.id.switch_favorites)!!.performClick()

        val title = activity.getString(R.string.filtering_no_favorites_error_title)
        // The latest alert dialog counts only while it is showing, and its title is read through
        // its shadow.
        assertTrue(waitFor {
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
                ?.let { shadowOf(it).title?.toString() } == title
        })
    }
}
