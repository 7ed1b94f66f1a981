/*
 * Defines the closed set of analytics events the app can report, each with a fixed event name and
 * an optional map of string keys to nullable values. Nested sealed classes only group related
 * events by area. Concrete events are objects when they carry no data and data classes when their
 * properties are built from constructor arguments. Some events also implement TrackToAdjust and
 * return a fixed token through getAdjustToken. Helpers such as FuelStationMarkerProps.fromStation,
 * PayWithBertha.create and flowCurrentStep turn model objects or flags into the arguments these
 * events need.
 */
package com.ixtatia.bertha.android.app.tracking

import com.ixtatia.bertha.android.lib.api.model.Expensiveness
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.Price

/**
 * Base of every event. name is the event key, and properties is null for events with no data.
 * Otherwise it is a map whose individual values may still be null.
 */
sealed class Event(
    val name: String,
    val properties: Map<String, Any?>? = null
) {
    /**
     * Singleton event with no properties; its TrackToAdjust token is assigned once in init and is
     * not reassigned anywhere in this class.
     */
    object FirstAppLaunch : Event("User_FirstAppLaunch"), TrackToAdjust {
        private var adjustToken: String
        init {
            adjustToken = "xvvxoh"
        }
        override fun getAdjustToken() = adjustToken
    }

    /**
     * Grouping class only: nothing extends Onboarding itself, and each nested event extends Event
     * directly, so Onboarding is not an Event type.
     */
    sealed class Onboarding {
        object Started : Event("Onboarding_Started")
        /**
         * Both flags go into the map as Booleans, e.g. (true, false) yields {ShareUsageInfo=true,
         * EnableErrorReports=false}.
         */
        data class OnboardingOptIns(val shareUsageInfo: Boolean, val enableErrorReports: Boolean) : Event(
                "Onboarding_OptIns",
                mapOf("ShareUsageInfo" to shareUsageInfo, "EnableErrorReports" to enableErrorReports))
        object OnboardingCompleted : Event("Onboarding_Completed"), TrackToAdjust {
            private var adjustToken: String
            init {
                adjustToken = "6956yl"
            }
            override fun getAdjustToken() = adjustToken
        }
    }

    sealed class Profile {
        /**
         * Stores the enum constant's name rather than the FuelType object, so the property value
         * is a String.
         */
        data class FuelTypeUpdated(val fuelType: FuelType) : Event("FuelType_Updated", mapOf("FuelType" to fuelType.name))
        /**
         * Kept apart from FuelTypeUpdated, so the choice made during onboarding has its own event
         * name and, unlike later updates, a TrackToAdjust token.
         */
        data class FuelTypeIntitiallyChosen(val fuelType: FuelType) : Event("Onboarding_FuelTypeChosen", mapOf("FuelType" to fuelType.name)), TrackToAdjust {
            private val adjustToken = "8elg7t"
            override fun getAdjustToken() = adjustToken
        }
    }

    sealed class Auth {
        object SignUpViewed : Event("User_SignUpViewed")
        object UserSignedUp : Event("User_SignedUp"), TrackToAdjust {
            private var adjustToken = "y3n4hf"
            override fun getAdjustToken() = adjustToken
        }
        /**
         * errorMessage may be null; the map still contains the Error key, with a null value.
         */
        data class UserSignupFailure(val errorMessage: String?) : Event("User_SignUpFailed", mapOf("Error" to errorMessage))
        object LoginViewed : Event("User_LogInViewed")
        object UserLoggedIn : Event("User_LoggedIn")
        data class UserLoginFailure(val errorMessage: String?) : Event("User_LogInFailed", mapOf("Error" to errorMessage))
        object UserLoggedOut : Event("User_LoggedOut")
    }

    sealed class Location {
        object AccessGranted : Event("Location_AccessGranted")
        object AccessDenied : Event("Location_AccessDenied")
    }

    sealed class Explore {
        /**
         * Properties come entirely from FuelStationMarkerProps.toMap, so changing that map changes
         * what this event sends.
         */
        data class FuelStationSelected(val markerProps: FuelStationMarkerProps) : Event("FuelStation_Selected", markerProps.toMap()), TrackToAdjust {
            private val adjustToken = "a28yw7"
            override fun getAdjustToken() = adjustToken
        }
        /**
         * Only the brand name is sent, not which station was favorited.
         */
        data class FuelStationFavorited(val brand: FillingStationBrand) : Event("FuelStation_Favorited", mapOf("Brand" to brand.name))
        data class FuelStationUnfavorited(val brand: FillingStationBrand) : Event("FuelStation_Unfavorited", mapOf("Brand" to brand.name))
        object NavigationToFuelStationStarted : Event("FuelStation_NavigationStarted")
        object FuelStationOpeningHoursViewed : Event("FuelStation_OpeningHoursViewed")
        object FuelStationShareMenuTriggered : Event("FuelStation_ShareMenuTriggered")
        /**
         * numBrandsSelected is a count, not the brands themselves; e.g. three brands checked gives
         * NumberOfBrandsSelected=3.
         */
        data class FilterUpdated(val onlyOpen: Boolean, val fuelCard: Boolean, val onlyFavorited: Boolean, val numBrandsSelected: Int) : Event(
                "Explore_FilterUpdated",
                mapOf("OnlyOpen" to onlyOpen, "FuelCard" to fuelCard, "OnlyFavorited" to onlyFavorited, "NumberOfBrandsSelected" to numBrandsSelected))
        object PaymentTeaserJoinBeta : Event("Pay_TeaserDetailViewed")
        object PaymentTeaserShown : Event("Pay_TeaserBannerViewed")
        object PaymentTeaserClose : Event("Pay_TeaserBannerClosed")

        /**
         * Snapshot of what a station marker displayed, kept separate from the event so it can be
         * built first (see fromStation) and turned into properties later.
         */
        data class FuelStationMarkerProps(
                val brand: FillingStationBrand,
                val displayedPriceValue: Int?,
                val displayedPriceCurrency: String?,
                val displayedPriceUnit: String?,
                val displayedPriceFuelType: String?,
                val displayedPriceCategory: Expensiveness?,
                val distanceToLastKnownUserLocationInMeters: Int?
        ) {

            /**
             * Every one of the seven keys is always present, with null where data is missing.
             */
            fun toMap(): Map<String, Any?> {
                return mapOf(
                        "DisplayedPriceValue" to displayedPriceValue,
                        "DisplayedPriceCurrency" to displayedPriceCurrency,
                        "DisplayedPriceUnit" to displayedPriceUnit,
                        "DisplayedPriceFuelType" to displayedPriceFuelType,
                        "DisplayedPriceCategory" to when (displayedPriceCategory) {
                            // Expensiveness is reported as low, medium or high; a null category
                            // falls to the else branch and becomes null.
                            Expensiveness.CHEAP -> "low"
                            Expensiveness.MEDIUM -> "medium"
                            Expensiveness.EXPENSIVE -> "high"
                            else -> null
                        },
                        "Brand" to when (brand) {
                            // FillingStationBrand.other is reported as None; any other brand is
                            // sent under its enum name.
                            FillingStationBrand.other -> "None"
                            else -> brand.name
                        },
                        "Distance" to distanceToLastKnownUserLocationInMeters
                )
            }

            companion object {
                // helper function to pre-create FuelStationMarkerProps
                fun fromStation(brand: FillingStationBrand,
                                expensiveness: Expensiveness?,
                                preferredPrice: Price?,
                                distanceToLastKnownUserLocationInMeters: Int?
                ): FuelStationMarkerProps {
                    // Every price field reads through the optional Price, so a null preferredPrice
                    // leaves value, currency, unit and fuel type null while brand, category and
                    // distance are still set.
                    return FuelStationMarkerProps(
                            brand,
                            preferredPrice?.price?.value,
                            preferredPrice?.price?.currency,
                            preferredPrice?.unit,
                            preferredPrice?.type?.name,
                            expensiveness,
                            distanceToLastKnownUserLocationInMeters
                    )
                }
            }
        }
    }

    sealed class PaymentMethod {
        /**
         * screenName is the value sent under ScreenName; toMap wraps it in a one-entry map.
         */
        enum class SourceScreen(val screenName: String) {
            settings("AccountMenu"),
            stationDetail("StationDetailButton");
            fun toMap(): Map<String, String> {
                return mapOf("ScreenName" to screenName)
            }
        }

        object Menu : Event("Pay_PaymentMethodMenuClicked")
        /**
         * With a null source, the event carries null properties rather than an empty map.
         */
        data class Added(val source: SourceScreen?) : Event("Pay_PaymentMethodAdded", source?.toMap())
        data class Webview(val source: SourceScreen?) : Event("Pay_PaymentMethodAddedWebview", source?.toMap())
        object Removed : Event("Pay_PaymentMethodRemoved")
    }

    sealed class PaymentFlow {

        /**
         * location is the readable text sent as FlowLocation.
         */
        enum class FlowCurrentStep(val location: String) {
            unkown("Unkown Payment Flow Location"),
            selectPump("Select the pump"),
            transaction("After pump is selected, before confirmation"),
            authorization("Confirming authorization"),
            confirmation("Confirming transaction"),
            completed("Transaction is successfully confirmed"),
        }

        /**
         * Shared base for flow events: ScreenName is always the same and FlowLocation comes from
         * the step, so subclasses supply only the event name and the step.
         */
        abstract class PaymentScreenFlowEvent(eventName: String, flowStep: FlowCurrentStep) :
            Event(
                eventName,
                mapOf("ScreenName" to "Bertha Pay", "FlowLocation" to flowStep.location)
            )

        companion object {
            /**
             * Matches the three flags against fixed combinations, and any combination not listed
             * falls to unkown. For example, isDone set without a selected pump gives unkown. A
             * selected pump that is neither authenticated nor done gives transaction, and all
             * three flags true gives completed.
             */
            fun flowCurrentStep(
                hasSelectedPump: Boolean,
                isDone: Boolean,
                hasAuthenticated: Boolean
            ): FlowCurrentStep {
                return when {
                    !hasSelectedPump && !hasAuthenticated && !isDone -> FlowCurrentStep.selectPump
                    hasSelectedPump && !hasAuthenticated && !isDone -> FlowCurrentStep.transaction
                    hasSelectedPump && hasAuthenticated && !isDone -> FlowCurrentStep.confirmation
                    hasSelectedPump && hasAuthenticated && isDone -> FlowCurrentStep.completed
                    else -> FlowCurrentStep.unkown
                }
            }
        }

        /**
         * Cancel and close have the same property shape and differ only in event name.
         */
        data class PaymentCancel(val flowStep: FlowCurrentStep) :
            PaymentScreenFlowEvent("UI_Canceled", flowStep)

        data class PaymentClose(val flowStep: FlowCurrentStep) :
            PaymentScreenFlowEvent("UI_Closed", flowStep)

        data class PayWithBertha(
            val fuelType: FuelType?,
            val brand: FillingStationBrand,
            val poiId: String,
            val street: String,
            val zipcode: String,
            val city: String,
            val priceCurrency: String?,
            val priceUnit: String?,
            val priceValue: Int?
        ) : Event("Pay_FuelingInitiated", mapOf(
                "DisplayedPriceFuelType" to fuelType?.name,
                "Brand" to brand.name,
                "POIStationID" to poiId,
                "StationStreet" to street,
                "StationZip" to zipcode,
                "StationCity" to city,
                "DisplayedPriceCurrency" to priceCurrency,
                "DisplayedPriceUnit" to priceUnit,
                "DisplayedPriceValue" to priceValue
        )) {
            companion object {
                /**
                 * Precondition: station.pay_at_pump_id must be non-null, or the !! throws a
                 * NullPointerException. A null fuelType skips the price lookup, which leaves
                 * currency, unit and value null.
                 */
                fun create(fuelType: FuelType?, station: FillingStation): PayWithBertha {
                    val preferredPrice = fuelType?.let { station.getPrice(it) }
                    return PayWithBertha(
                            fuelType = fuelType,
                        brand = station.brand,
                            poiId = station.pay_at_pump_id!!,
                            street = station.structured_address.street,
                            zipcode = station.structured_address.zipcode,
                            city = station.structured_address.city,
                            priceCurrency = preferredPrice?.price?.currency,
                            priceUnit = preferredPrice?.unit,
                            priceValue = preferredPrice?.price?.value
                    )
                }
            }
        }
      
        /**
         * Failure event whose Error value is constant, unlike the auth failures, which pass a
         * message.
         */
        object PayFailureNotAuthorized : Event("Pay_FuelingNotInitiated", mapOf("Error" to "notAuthorized"))

    }

    sealed class Feedback {
        object CompositionStarted : Event("Feedback_CompositionStarted")
    }

    /**
     * Positive and negative ratings are separate event names rather than one event with a
     * property.
     */
    sealed class Rating {
        object Positive : Event("Rating_StationDetails_Positive")
        object Negative : Event("Rating_StationDetails_Negative")
    }
}
