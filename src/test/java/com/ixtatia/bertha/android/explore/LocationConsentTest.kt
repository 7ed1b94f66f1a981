/*
 * Drives the Explore screen's locate-me flow under Robolectric. Each test starts the app through
 * ExploreApp.start with a stored location consent, then plays the consent dialog, the system
 * permission request and the location manager by hand. The helpers read the latest AlertDialog
 * only while it is showing, and they click its buttons and then idle the main looper so the
 * click's effects run before the next check. They also hand a permission result back to
 * MainActivity and push a GPS fix into the shadow LocationManager. Checks go through waitFor
 * because the app reacts after the triggering call returns.
 */
package com.ixtatia.bertha.android.explore

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.maps.model.LatLng
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.explore.ExploreApp.ARAL_HOLZMARKT
import com.ixtatia.bertha.android.explore.ExploreApp.map
import com.ixtatia.bertha.android.explore.ExploreApp.moveMap
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

/** Locate me: the consent dialog, the runtime permission, the location stand-in and its error paths. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocationConsentTest {

    /**
     * Runs after every test, whether it passed or failed, so AppStart.stop is reached even when an
     * assertion threw.
     */
    @After
    fun stop() {
        AppStart.stop()
    }

    /**
     * A getter, so each access asks RuntimeEnvironment for the current application instead of
     * keeping one captured when the test instance was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Null when no dialog was ever shown or the latest one is dismissed, so a dialog that has
     * closed never counts as on screen.
     */
    private fun shownDialog(): AlertDialog? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    /**
     * The title is read through the shadow because AlertDialog has no public title getter; null if
     * no dialog shows or it has no title.
     */
    private fun shownDialogTitle(): String? = shownDialog()?.let { shadowOf(it).title?.toString() }

    /**
     * Fails with a NullPointerException when no dialog is showing, so a missing dialog fails the
     * test at the click.
     */
    private fun click(button: Int) {
        shownDialog()!!.getButton(button).performClick()
        // Idling the main looper runs whatever the button's listener posted to the main thread
        // before the caller's next check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The system's permission prompt answers [granted] for the request the app made. */
    private fun answerPermissionRequest(activity: MainActivity, granted: Boolean) {
        // A runtime permission request is recorded as an activity started for result; taking it
        // off the queue here leaves the queue empty for later checks such as the one in the deny
        // test.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("no permission request", request)
        // The requested names come from EXTRA_REQUEST_PERMISSIONS_NAMES, and the !! fails the test
        // if the intent carries none.
        val permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Fine location must be asked for alone; any extra permission in the same request fails
        // this check.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), permissions.toList())
        // Granting on the application's shadow is what later permission checks see; the result
        // intent alone does not change them.
        if (granted) shadowOf(app).grantPermissions(*permissions)
        // Every requested permission gets the same answer.
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // A denial is still RESULT_OK, with PERMISSION_DENIED in the per-permission results, which
        // is the shape the framework hands to onRequestPermissionsResult.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result }))
    }

    /**
     * The fix is delivered through the shadow LocationManager on the GPS provider, with an
     * accuracy of 10 m.
     */
    private fun simulateLocation(position: LatLng) {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = position.latitude
            longitude = position.longitude
            accuracy = 10f
            // Without this the fix would carry Location's default time of 0.
            time = System.currentTimeMillis()
        })
    }

    /**
     * Zoom must match exactly, while the target may be off by less than 1e-4 degrees per axis,
     * about 11 m of latitude. For example, a target of 52.52005 matches a position of 52.52000.
     */
    private fun cameraNear(activity: MainActivity, position: LatLng, zoom: Float): Boolean {
        val camera = map(activity).cameraPosition
        // The tolerance absorbs floating-point drift from the map's camera math, which exact
        // equality on doubles would not survive.
        return camera.zoom == zoom && Math.abs(camera.target.latitude - position.latitude) < 1e-4 &&
            Math.abs(camera.target.longitude - position.longitude) < 1e-4
    }

    @Test
    fun allowingLocationMovesTheMapToTheUserAndLocateMeBringsItBack() {
        // With consent UNKNOWN the app asks by itself at start, which the following wait relies
        // on.
        val activity = ExploreApp.start(locationConsent = DataConsent.UNKNOWN)
        val consentTitle = activity.getString(R.string.explore_location_permission_dialog_headline)
        // waitFor returns false instead of throwing when the condition never holds, so it is
        // wrapped in assertTrue.
        assertTrue(waitFor { shownDialogTitle() == consentTitle })

        // The positive button gives consent, and it leads to the runtime permission request
        // answered next.
        click(DialogInterface.BUTTON_POSITIVE)
        answerPermissionRequest(activity, granted = true)
        // The position is sent only after the grant has been delivered.
        simulateLocation(ARAL_HOLZMARKT)

        // The consent is read back from the stored preference, so it is checked as persisted and
        // not only as shown on screen.
        assertEquals(DataConsent.ALLOWED, (app as BerthaApp).appComponent.locationConsentPref().get())
        // The first fix moves the camera to the user (zoom 14).
        assertTrue(waitFor { cameraNear(activity, ARAL_HOLZMARKT, 14f) })

        moveMap(activity, LatLng(48.137, 11.575), 12f) // the user pans to München
        // The !! fails the test if the Explore layout has no btn_locate_me.
        activity.findViewById<android.view.View>(R.id.btn_locate_me)!!.performClick()

        // Locate me returns the camera to the user's position at zoom 14, replacing the 12 the pan
        // set.
        assertTrue(waitFor { cameraNear(activity, ARAL_HOLZMARKT, 14f) })
    }

    @Test
    fun denyingIsStoredAndLocateMeAsksAgain() {
        val activity = ExploreApp.start(locationConsent = DataConsent.UNKNOWN)
        val consentTitle = activity.getString(R.string.explore_location_permission_dialog_headline)
        assertTrue(waitFor { shownDialogTitle() == consentTitle })

        // The negative button declines in the app's own dialog, before any system prompt.
        click(DialogInterface.BUTTON_NEGATIVE)

        // Declining is stored as DISALLOWED instead of leaving the consent UNKNOWN.
        assertEquals(DataConsent.DISALLOWED, (app as BerthaApp).appComponent.locationConsentPref().get())
        assertTrue(waitFor { shownDialog() == null })
        // Null proves that no permission request was started after the refusal.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        activity.findViewById<android.view.View>(R.id.btn_locate_me)!!.performClick()
        // With DISALLOWED stored, locate me shows the same consent dialog again and does not fail
        // silently.
        assertTrue(waitFor { shownDialogTitle() == consentTitle })
    }

    @Test
    fun permissionDeniedWithoutPromptPointsToTheAppSettings() {
        val activity = ExploreApp.start(locationConsent = DataConsent.UNKNOWN)
        // Any showing dialog is enough here; the consent title is checked by the other tests.
        assertTrue(waitFor { shownDialog() != null })
        click(DialogInterface.BUTTON_POSITIVE)

        // "Don't ask again" was chosen earlier: the system denies without showing its prompt.
        answerPermissionRequest(activity, granted = false)

        // The device's settings app shows app details.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse("package:com.ixtatia.bertha.android")),
            android.content.pm.ResolveInfo().apply {
                // Without a registered ResolveInfo, the shadow PackageManager resolves no activity
                // for the app-details settings intent.
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
            })
        val settingsTitle = activity.getString(R.string.explore_location_permission_settings_dialog_headline)
        // The settings dialog has its own headline, distinct from the consent dialog's.
        assertTrue(waitFor { shownDialogTitle() == settingsTitle })
        click(DialogInterface.BUTTON_POSITIVE)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent?.action)
        // The data URI names this app's package, so the settings screen opens on this app's
        // details.
        assertEquals("package:com.ixtatia.bertha.android", intent?.dataString)
    }

    @Test
    fun locateMeWithLocationSwitchedOffSaysSo() {
        // With consent ALLOWED and fine location granted, the switched-off providers are the only
        // thing keeping a fix away.
        val activity = ExploreApp.start(locationConsent = DataConsent.ALLOWED) {
            shadowOf(it).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(it.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
                // Both GPS and network are turned off, so neither can deliver a position.
                setProviderEnabled(LocationManager.GPS_PROVIDER, false)
                setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
            }
        }
        // With consent and permission already given, no consent dialog appears at start.
        assertEquals(null, shownDialog())

        activity.findViewById<android.view.View>(R.id.btn_locate_me)!!.performClick()

        val message = activity.getString(R.string.location_disabled_message)
        // The disabled-location text is the dialog's message, not its title, and is read through
        // the shadow because AlertDialog has no getter for it.
        assertTrue(waitFor { shownDialog()?.let { shadowOf(it).message?.toString() } == message })
    }
}
