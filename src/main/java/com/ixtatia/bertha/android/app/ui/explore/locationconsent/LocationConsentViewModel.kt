/*
 * Drives the location consent screen in MVI style: intentionHandler maps each intention to either
 * one action or ignore(), stateReducer writes that action into the raw flags of
 * LocationConsentState, and commands() emits a permission request for every ConsentGranted
 * intention. The stored consent lives in the location consent preference, and decisions combine it
 * with a live fine-location permission check and the system location status. One ConsentGranted
 * intention thus persists ALLOWED, hides the dialog and triggers RequestLocationPermission through
 * two separate streams. The LocationPermissionResult branch reacts to a PermissionRequestResult
 * for fine location.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

import android.Manifest
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.data.profile.LocationConsentPref
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.usecase.location.GetLocationStatusUseCase
import com.ixtatia.bertha.android.lib.android.PermissionChecker
import com.ixtatia.bertha.android.lib.mvi.IntentionHandler
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.mvi.StateReducer
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import javax.inject.Inject

class LocationConsentViewModel @Inject constructor(
    private val permissionChecker: PermissionChecker,
    @LocationConsentPref private val locationConsentPref: Preference<DataConsent>,
    private val settingsLauncher: SettingsLauncher,
    private val locationStatusUseCase: GetLocationStatusUseCase
) : MviViewModel<LocationConsentState, LocationConsentIntention, LocationConsentAction, LocationConsentCommand>() {

    override val intentionHandler: IntentionHandler<LocationConsentIntention, LocationConsentAction> =
        handleIntentions {
            when (it) {
                is LocationConsentIntention.Init -> {
                    if (it.requestLocationOnStart) {
                        // Read on each Init; a stored DISALLOWED, or ALLOWED with the permission
                        // already held, ends in ignore(), so a refusal is not asked again on
                        // start.
                        val savedConsent = locationConsentPref.get()
                        if (savedConsent == DataConsent.UNKNOWN || (savedConsent == DataConsent.ALLOWED &&
                                !permissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
                        ) {
                            //ask for consent, if no consent is stored or if consent is stored as allowed
                            //but location permission is not granted
                            just { LocationConsentAction.ShowConsentDialog(true) }
                        } else {
                            ignore()
                        }
                    } else {
                        ignore()
                    }
                }
                is LocationConsentIntention.LocationPermissionResult -> {
                    // getPermissionState uses !!, so a result that lacks ACCESS_FINE_LOCATION
                    // throws a NullPointerException here instead of reaching any branch.
                    when (it.result.getPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        PermissionState.GRANTED -> {
                            //location access was given correctly
                            track.event(Event.Location.AccessGranted)
                            // All four PermissionState values have a branch, so a new state needs
                            // a branch here too.
                            just { LocationConsentAction.ShowConsentDialog(false) }
                        }
                        // The pointer flag takes priority in LocationConsentState, so it hides the
                        // consent warning even if showLocationConsent is still set.
                        PermissionState.DENIED_NOT_SHOWN -> {
                            //denied without the system dialog being shown, point the user to the settings
                            just { LocationConsentAction.ShowSettingsPointerDialog(true) }
                        }
                        PermissionState.DENIED, PermissionState.REVOKED_BY_POLICY -> {
                            //user denied, show nothing
                            ignore()
                        }
                    }
                }
                is LocationConsentIntention.ConsentGranted -> {
                    // Persisted before the action; commands() maps this same intention to
                    // RequestLocationPermission, so hiding the dialog and requesting the
                    // permission both follow from one event.
                    locationConsentPref.set(DataConsent.ALLOWED)
                    just { LocationConsentAction.ShowConsentDialog(false) }
                }
                is LocationConsentIntention.ConsentDenied -> {
                    // DISALLOWED stops Init from asking again, but LocationRequired still reopens
                    // the dialog because it only accepts ALLOWED.
                    locationConsentPref.set(DataConsent.DISALLOWED)
                    track.event(Event.Location.AccessDenied)
                    just { LocationConsentAction.ShowConsentDialog(false) }
                }
                is LocationConsentIntention.ConsentDialogDismissed -> {
                    // The preference is left untouched, so an UNKNOWN consent stays UNKNOWN and
                    // the next Init with requestLocationOnStart asks again.
                    just { LocationConsentAction.ShowConsentDialog(false) }
                }
                is LocationConsentIntention.SettingsPointerDialogDismissed -> {
                    just { LocationConsentAction.ShowSettingsPointerDialog(false) }
                }
                is LocationConsentIntention.OpenSettings -> {
                    // The settings launch happens as a side effect while the intention is handled,
                    // before the action that hides the pointer is reduced.
                    settingsLauncher.launchSettings()
                    just { LocationConsentAction.ShowSettingsPointerDialog(false) }
                }
                is LocationConsentIntention.LocationRequired -> {
                    // Example: ALLOWED with the permission held and location off gives
                    // ShowLocationDisabled(true); ALLOWED with location on gives nothing; UNKNOWN
                    // or DISALLOWED, or a missing permission, gives ShowConsentDialog(true).
                    if (locationConsentPref.get() == DataConsent.ALLOWED &&
                        permissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                        if (!locationStatusUseCase.isLocationEnabled()) {
                            //user allowed consent and also gave permission, but location is turned off in system settings
                            just { LocationConsentAction.ShowLocationDisabled(true) }
                        } else {
                            ignore()
                        }
                    } else {
                        //consent or permission is missing, so show the consent dialog
                        just { LocationConsentAction.ShowConsentDialog(true) }
                    }
                }
                is LocationConsentIntention.LocationDisabledDismissed -> {
                    just { LocationConsentAction.ShowLocationDisabled(false) }
                }
            }
        }

    /**
     * Each action only sets its one raw flag; which warning is actually visible is resolved by the
     * derived properties of LocationConsentState.
     */
    override val stateReducer: StateReducer<LocationConsentState, LocationConsentAction> =
        reduce { state, action ->
            when (action) {
                is LocationConsentAction.ShowConsentDialog -> {
                    //update the visibility of the consent dialog
                    state.copy(showLocationConsent = action.show)
                }
                is LocationConsentAction.ShowSettingsPointerDialog -> {
                    //update the visibility of the settings pointer screen
                    state.copy(showSettingsPointer = action.show)
                }
                is LocationConsentAction.ShowLocationDisabled -> {
                    //update the visibility of the location disabled hint
                    state.copy(showLocationDisable = action.show)
                }
            }
        }

    override fun initialState(): LocationConsentState {
        return LocationConsentState.initial()
    }

    override fun commands(): Observable<LocationConsentCommand> {
        // Built from the intentions stream rather than from actions, so the command does not pass
        // through stateReducer.
        return intentions.ofType(LocationConsentIntention.ConsentGranted::class.java)
            .map { LocationConsentCommand.RequestLocationPermission }
    }
}
