/*
 * Connects a Conductor controller to LocationConsentViewModel, which drives the
 * location-permission flow. On attach it subscribes to the view model's state to show or dismiss
 * three dialogs and runs the view model's commands. It also hands the view model one merged stream
 * of user intentions, fed by dialog clicks and dismissals, by onLocationRequired calls and by
 * permission results. The permission is asked for through the controller at runtime. On older
 * platforms a result is built from PermissionChecker instead, and both paths reach the view model
 * through onRequestPermissionsResult.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.ConductorDialogManager
import com.ixtatia.bertha.android.lib.android.PermissionChecker
import com.ixtatia.bertha.android.lib.android.extensions.isPreMarshmallow
import com.ixtatia.bertha.android.lib.android.extensions.isRevokedByPolicy
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import android.view.View
import javax.inject.Inject

const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

class LocationConsentManager @Inject constructor(
  private val controller: Controller,
  private val permissionChecker: PermissionChecker,
  private val viewModel: LocationConsentViewModel
) :
    Controller.LifecycleListener() {

  /**
   * These resource ids are read inside the dialog builder lambdas rather than at construction, so
   * a new value applies only to dialogs built after the change.
   */
  var consentMessageResId: Int = R.string.explore_location_permission_dialog_body
  var settingsPointerTitleResId: Int = R.string.explore_location_permission_settings_dialog_headline
  var settingsPointerMessageResId: Int =
      R.string.explore_location_permission_settings_dialog_body
  /**
   * Read each time the intentions getter runs, which happens at every postAttach, and sent in the
   * first Init intention.
   */
  var requestPermissionOnStart = true
  private lateinit var disposable: CompositeDisposable

  private val locationConsentDialog = ConductorDialogManager<Unit>("locationConsent", controller) { activity, _ ->
    AlertDialog.Builder(activity)
        .setTitle(R.string.explore_location_permission_dialog_headline)
        .setMessage(consentMessageResId)
        .setPositiveButton(R.string.explore_location_permission_dialog_btn_allow, clickHandler)
        .setNegativeButton(R.string.explore_location_permission_dialog_btn_deny, clickHandler)
        .create()
  }
  private val settingsPointerDialog = ConductorDialogManager<Unit>("settingsPointer", controller) { activity, _ ->
    AlertDialog.Builder(activity)
        .setTitle(settingsPointerTitleResId)
        .setMessage(settingsPointerMessageResId)
        .setPositiveButton(
            R.string.explore_location_permission_dialog_btn_open_settings, clickHandler)
        .setNegativeButton(
            R.string.explore_location_permission_settings_dialog_btn_cancel, clickHandler)
        .create()
  }
  private val locationDisableDialog = ConductorDialogManager<Unit>("locationDisabled", controller) { activity, _ ->
    AlertDialog.Builder(activity)
        .setTitle(R.string.explore_location_permission_settings_dialog_headline)
        .setMessage(R.string.location_disabled_message)
        .setPositiveButton(R.string.location_enable_dialog_btn_ok, clickHandler)
        .create()
  }

  /**
   * As a getter, this builds a new merged stream on every access, so each attach starts again with
   * Init. It also only touches the subjects declared below after construction has finished, so it
   * never sees them uninitialized.
   */
  private val intentions: Observable<out LocationConsentIntention>
    get() = Observable.mergeArray(
        locationConsentDialog.positiveClicks().map { LocationConsentIntention.ConsentGranted },
        locationConsentDialog.negativeClicks().map { LocationConsentIntention.ConsentDenied },
        locationConsentDialog.dismissals.map{ LocationConsentIntention.ConsentDialogDismissed },
        settingsPointerDialog.dismissals.map{ LocationConsentIntention.SettingsPointerDialogDismissed },
        settingsPointerDialog.positiveClicks().map { LocationConsentIntention.OpenSettings },
        locationRequiredClicks.map { LocationConsentIntention.LocationRequired },
        permissionResults.map(LocationConsentIntention::LocationPermissionResult),
        locationDisableDialog.dismissals.map{ LocationConsentIntention.LocationDisabledDismissed }
    ).startWith(LocationConsentIntention.Init(requestPermissionOnStart))

  init {
    // Registering here keeps the attach, detach and destroy callbacks coming for the controller's
    // whole life, until preDestroy removes the listener.
    controller.addLifecycleListener(this)
  }

  /**
   * A PublishSubject keeps no events, so calls to onLocationRequired made while no one is
   * subscribed are lost.
   */
  private val locationRequiredClicks = PublishSubject.create<Unit>()

  private val permissionResults = PublishRelay.create<PermissionRequestResult>()
  // Whether the rationale was already suppressed before the last request, per permission
  private val shouldNeverAskAgainBeforeRequest = mutableMapOf<String, Boolean>()

  fun handleCommand(command: LocationConsentCommand) {
    when (command) {
      LocationConsentCommand.RequestLocationPermission -> requestLocationPermission()
    }
  }

  /**
   * A new CompositeDisposable is made on each attach, because the one from the previous preDetach
   * is already disposed and cannot be reused.
   */
  override fun postAttach(controller: Controller, view: View) {
    disposable = CompositeDisposable()
    // Each state sets all three dialogs at once. For example, a state with
    // showLocationConsentWarning false and showSettingsPointerWarning true dismisses the consent
    // dialog and shows the settings pointer.
    disposable += viewModel.state.subscribe { state: LocationConsentState ->
      if (state.showLocationConsentWarning) {
        locationConsentDialog.show()
      } else {
        locationConsentDialog.dismiss()
      }

      if (state.showSettingsPointerWarning) {
        settingsPointerDialog.show()
      } else {
        settingsPointerDialog.dismiss()
      }

      if(state.showLocationDisabledWarning){
        locationDisableDialog.show()
      } else {
        locationDisableDialog.dismiss()
      }
    }

    disposable += viewModel.commands.subscribe { handleCommand(it) }
    viewModel.attachView(intentions)
  }

  fun onLocationRequired() {
    locationRequiredClicks.onNext(Unit)
  }

  /**
   * Relies on postAttach having run first, since disposable is lateinit.
   */
  override fun preDetach(controller: Controller, view: View) {
    disposable.dispose()
    viewModel.dropView()
  }

  override fun preDestroy(controller: Controller) {
    controller.removeLifecycleListener(this)
    viewModel.dispose()
  }

  fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // zip pairs each permission with its grant code by position, and extra entries in the longer
    // array are dropped. The !! throws if the controller has no context.
    permissionResults.accept(
        PermissionRequestResult(
            requestCode,
            permissions.zip(grantResults.toTypedArray())
                .map { (permission, grantResult) ->
                  PermissionResult(
                      permission,
                      grantResult,
                      wasDeniedWithoutShowing(permission),
                      controller.applicationContext!!.isRevokedByPolicy(
                          permission))
                }))
  }

  /**
   * A false rationale flag is used here as "never ask again". The flag is also false before the
   * first request.
   */
  private fun shouldNeverAskAgain(permission: String) =
      !controller.shouldShowRequestPermissionRationale(permission)

  private fun wasDeniedWithoutShowing(permission: String): Boolean {
    // A permission with no snapshot gives false. On the first request the snapshot is true,
    // because the rationale is false. If the user then denies normally, the rationale becomes
    // true, so the result is false. If the flag was already suppressed and still is, the result is
    // true.
    return shouldNeverAskAgainBeforeRequest[permission] == true && shouldNeverAskAgain(permission)
  }

  private fun requestLocationPermission() {
    if (isPreMarshmallow()) {
      checkPermissionPreMarshmallow()
    } else {
      // The snapshot must be taken before the request, because the request's outcome changes the
      // rationale flag.
      shouldNeverAskAgainBeforeRequest[LOCATION_PERMISSION] =
          shouldNeverAskAgain(LOCATION_PERMISSION)
      controller.requestPermissions(arrayOf(LOCATION_PERMISSION), LOCATION_PERMISSION_REQUEST_CODE)
    }
  }

  private fun checkPermissionPreMarshmallow() {
    val grantResult: Int
    if (permissionChecker.hasPermission(LOCATION_PERMISSION)) {
      grantResult = PackageManager.PERMISSION_GRANTED
    } else {
      grantResult = PackageManager.PERMISSION_DENIED
    }
    // Sends the computed grant through the same path as a runtime callback, with the same request
    // code.
    onRequestPermissionsResult(LOCATION_PERMISSION_REQUEST_CODE,
        arrayOf(LOCATION_PERMISSION),
        intArrayOf(grantResult))
  }

  companion object {
    private const val LOCATION_PERMISSION_REQUEST_CODE = 1234
  }
}
