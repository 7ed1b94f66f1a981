/*
 * Persists the fueling flow's last user action across separate preferences: a step ordinal, the
 * poi and pump ids, and a timestamp. Writing lastUserAction maps the action to a Step, stores the
 * ids that the action carries, and then records the step and the current time. Reading rebuilds
 * the action from the stored step and ids. If either id is blank, clear() runs, which also clears
 * the token provider and sets the state storage to NotStarted.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.f2prateek.rx.preferences2.Preference
import javax.inject.Inject

/**
 * 10 × 60 × 1000 = 600,000 ms, held as an Int and subtracted from a Long difference in isOutdated.
 */
private const val TEN_MIN_IN_MILLISECONDS = 10 * 60 * 1000

/**
 * Manages persistence of User Actions in fueling flow.
 */
@Deprecated("We will replace this with FuelingFlowStateStorage")
class FuelingFlowPersistenceService @Inject constructor(@FuelingFlowStepPref private val stepPref: Preference<Int>,
                                                        @FuelingFlowPumpIdPref private val pumpIdPref: Preference<String>,
                                                        @FuelingFlowPoiIdPref private val poiIdPref: Preference<String>,
                                                        @FuelingFlowTimestampPref private val timestampPref: Preference<Long>,
                                                        private val tokenProvider: FuelingTokenProvider,
                                                        private val fuelingFlowStateStorage: FuelingFlowStateStorage) {

    /**
     * The step is stored as its enum ordinal, so reordering or inserting Step constants changes
     * how saved values decode. A stored int outside the range throws from the array index.
     */
    private var currentStep : Step
        get() = Step.values()[stepPref.get()]
        set(value) = stepPref.set(value.ordinal)

    var pumpId: String
        get() = pumpIdPref.get()
        private set(value) { pumpIdPref.set(value) }

    var poiId: String
        get() = poiIdPref.get()
        private set(value) { poiIdPref.set(value) }

    private var timestamp: Long
        get() = timestampPref.get()
        set(value) = timestampPref.set(value)

    /**
     * This is true once more than 600,000 ms have passed since the last write to lastUserAction. A
     * write exactly ten minutes ago is not yet outdated.
     */
    val isOutdated
        get() = System.currentTimeMillis() - timestamp > TEN_MIN_IN_MILLISECONDS

    var lastUserAction: UserAction
    get() {
        // If either id is empty, the whole flow resets to Initial before the step is read, so the
        // result is Empty even when Done was stored. Because clear() runs here, a plain read also
        // clears the token provider and the state storage.
        if (poiId == "" || pumpId == "") clear()
        return when (currentStep) {
            Step.Initial           -> UserAction.Empty
            Step.PumpSelected      -> UserAction.Pumping.PumpSelected(poiId, pumpId)
            Step.FuelingStarted    -> UserAction.Pumping.FuelingStarted(poiId, pumpId)
            Step.SummaryViewed     -> UserAction.SummaryViewed(poiId)
            Step.PaymentStarted    -> UserAction.PaymentStarted(poiId)
            Step.Done              -> UserAction.SuccessViewed
        }
    }

    set(value) {
        // SummaryViewed and PaymentStarted overwrite only poiId and leave the earlier pumpId in
        // place. Empty and SuccessViewed change neither id.
        val step = when (value) {
            UserAction.Empty                          -> Step.Initial
            is UserAction.Pumping.PumpSelected        -> {
                poiId = value.poiId
                pumpId = value.pumpId
                Step.PumpSelected
            }
            is UserAction.Pumping.FuelingStarted      -> {
                poiId = value.poiId
                pumpId = value.pumpId
                Step.FuelingStarted
            }
            is UserAction.SummaryViewed               -> {
                poiId = value.poiId
                Step.SummaryViewed
            }
            is UserAction.PaymentStarted              -> {
                poiId = value.poiId
                Step.PaymentStarted
            }
            UserAction.SuccessViewed                  -> Step.Done
        }
        currentStep = step
        // Every write, including Empty, refreshes the timestamp, so isOutdated measures from the
        // last recorded action.
        timestamp = System.currentTimeMillis()
    }

    fun clear() {
        currentStep = Step.Initial
        pumpId = ""
        poiId = ""
        tokenProvider.clear()
        fuelingFlowStateStorage.setState(FuelingFlowState.NotStarted)
    }

    enum class Step {
        Initial,
        PumpSelected,
        FuelingStarted,
        SummaryViewed,
        PaymentStarted,
        Done
    }

    sealed class UserAction {
        object Empty : UserAction()
        sealed class Pumping private constructor(val poiId: String, val pumpId: String) : UserAction() {
            class PumpSelected(poiId: String, pumpId: String) : Pumping(poiId, pumpId)
            class FuelingStarted(poiId: String, pumpId: String) : Pumping(poiId, pumpId)
        }
        data class SummaryViewed(val poiId: String) : UserAction()
        data class PaymentStarted(val poiId: String) : UserAction()
        object SuccessViewed : UserAction()
    }
}
