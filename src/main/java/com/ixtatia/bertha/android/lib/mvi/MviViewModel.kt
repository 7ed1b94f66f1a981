package com.ixtatia.bertha.android.lib.mvi

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * The intention handler of an [MviViewModel]: maps each intention to the actions it causes.
 */
typealias IntentionHandler<IntentionT, ActionT> = (IntentionT) -> Observable<out ActionT>

/**
 * The state reducer of an [MviViewModel]: computes the next state from the previous one and an action.
 */
typealias StateReducer<StateT, ActionT> = (StateT, ActionT) -> StateT

/**
 * Purpose:
 * The state of the view gets calculated by stateReducer, based on an action that is calculated by the
 * intentionHandler for every intention (i.e. view event, user interaction, task result...)
 *
 * Example with counter
 * =====================
 * See comments below, specifically [IntentionHandlerScope] and [just]
 * @startuml
 * skinparam monochrome true
 *
 * view -> attachView: incrementPressed
 * attachView --> intentionHandler: CounterVM(incrementPressed)
 * intentionHandler --> attachView: CounterVM(increaseCount, fun reduce(state): state.copy(counter = state.counter +1))
 * attachView --> stateReducer : CounterVM(increaseCount, fun reduce(state): state.copy(counter = state.counter +1))
 * stateReducer --> Observable : Observable(1)
 * Observable --> view
 *
 * view -> attachView: incrementPressed
 * attachView --> intentionHandler: CounterVM(incrementPressed)
 * intentionHandler --> attachView: CounterVM(increaseCount, fun reduce(state): state.copy(counter = state.counter +1))
 * attachView --> stateReducer : CounterVM(increaseCount, fun reduce(state): state.copy(counter = state.counter +1))
 * stateReducer --> Observable : Observable(2)
 * Observable --> view
 * @enduml
 */
abstract class MviViewModel<StateT : Any, IntentionT, ActionT, CommandT> {
    /**
     * Holds the current view's intention stream, or None after dropView. As a BehaviorSubject it
     * replays the latest value, so late subscribers such as isViewAttached and onFirstView see the
     * current attach state at once.
     */
    private val viewsSubj = BehaviorSubject.create<Optional<Observable<out IntentionT>>>()

    internal val logPrefix = "MVI ${javaClass.simpleName}"
    /**
     * switchMap drops the previous view's intentions when a new view attaches. share lets every
     * subscriber use one upstream subscription.
     */
    protected val intentions = viewsSubj
        .filterSome()
        .switchMap { it }
        .doOnNext { Timber.d("$logPrefix.Intention: $it") }
        .share()

    protected val isViewAttached: Observable<Boolean> = viewsSubj.map { it is Some }

    internal val disposable = CompositeDisposable()

    private val schedulerFactory: SchedulerFactory by lazy {
        // When the property names a class, that class must implement SchedulerFactory and have a
        // no-arg constructor, or first access throws. Without the property,
        // AndroidSchedulerFactory is used.
        System.getProperty(SCHEDULER_OVERRIDE_SYSTEM_PROPERTY)?.let { prop ->
            val clazz = Class.forName(prop)
            clazz.newInstance() as SchedulerFactory
        } ?: AndroidSchedulerFactory()
    }

    internal fun getEmitOn(): Scheduler? = schedulerFactory.emitOn()

    /**
     * replay(1) is connected immediately, so the state pipeline runs from first access even with
     * no observers. Each new observer gets the latest state. The connection is held in disposable,
     * so dispose() stops it.
     */
    val state: Observable<StateT> by lazy {
        val replay = createState()
            .replay(1)
        disposable.add(replay.connect())
        getEmitOn()?.let(replay::observeOn) ?: replay
    }

    /**
     * autoConnect(1) connects on the first subscriber and stays connected afterwards. publish
     * keeps no history, so commands emitted before that subscriber are lost.
     */
    val commands: Observable<CommandT> by lazy {
        val replay = commands()
            .doOnNext { Timber.d("$logPrefix.Command: $it") }
            .publish()
            .autoConnect(1) {
                disposable.add(it)
            }
        getEmitOn()?.let(replay::observeOn) ?: replay
    }

    /**
     * Attaches the view to the view model
     */
    fun attachView(intentions: Observable<out IntentionT>) {
        viewsSubj.onNext(intentions.toOptional())
    }

    /**
     * Detaches the view from the view model
     */
    fun dropView() {
        viewsSubj.onNext(None)
    }

    /**
     * disposes the view model
     */
    fun dispose() {
        disposable.dispose()
    }

    /**
     * executes the given block upon attaching the first view to the view model
     */
    fun onFirstView(block: () -> Unit) {
        // take(1) runs block at most once, however often views reattach. If a view is already
        // attached, the subject replays it and block runs at once. After dispose(), the added
        // subscription is disposed immediately, so block never runs.
        disposable.add(viewsSubj
                .filterSome()
                .take(1)
                .subscribe {
                    block()
                })
    }

    /**
     * processes the intentions in the given block, which are then passed to the intentionHandler to produce
     * actions.
     * For example via [just], [sideEffect] or [ignore].
     *
     * Errors emitted by the resulting observable will be wrapped as [IntentionCausedException]
     */
    protected fun handleIntentions(block: IntentionHandlerScope<ActionT>.(IntentionT) -> Observable<out ActionT>): IntentionHandler<IntentionT, ActionT> =
            { i -> block(intentionHandlerScope, i) }

    private fun createState(): Observable<StateT> {
        // flatMap lets actions from different intentions interleave. A handler error is wrapped
        // with its intention and ends the state stream.
        val actions = intentions
                .flatMap { intention ->
                    intentionHandler(intention).onErrorResumeNext { t: Throwable -> Observable.error(IntentionCausedException(t, intention as Any, this)) }
                }
                .mergeWith(extraActions())
        // scan emits initialState() before any action, so state has a value before the first
        // intention.
        return actions
                .scan(initialState(), stateReducer)
    }

    /**
     * Observable to process actions that is merged to the intention actions before passing to the stateReducer
     */
    protected open fun extraActions(): Observable<ActionT> = Observable.never()

    /**
     * Observable for commands like navigation events represented by a viewmodel
     */
    protected open fun commands(): Observable<CommandT> = Observable.never()

    protected abstract val intentionHandler: (IntentionT) -> Observable<out ActionT>

    protected abstract val stateReducer: (StateT, ActionT) -> StateT

    protected abstract fun initialState(): StateT

    /**
     * Helper method to link the type of [stateReducer]'s lambda
     */
    protected fun reduce(block: (StateT, ActionT) -> StateT): StateReducer<StateT, ActionT> = block

    /**
     * Scope intentions get processed in (see [handleIntentions])
     */
    abstract class IntentionHandlerScope<ActionT> {
        /**
         * Emits given action into intention processing pipeline.
         * Will be merged with actions coming from other intentions.
         * Function will be called for every user interaction
         *
         * @see handleIntentions
         */
        fun just(block: () -> ActionT): Observable<out ActionT> = Observable.just(block())

        /**
         * Emits given multiple actions into intention processing pipeline.
         * They will be merged with actions coming from other intentions.
         * The function will be called for every user interaction.
         *
         * @see handleIntentions
         */
        fun just(vararg actions: ActionT): Observable<out ActionT> = Observable.fromArray(*actions)

        /**
         * Execute a block to perform calls to other [io.reactivex.Completable]s like api calls etc.
         *
         * Create an error for the intention by throwing an exception in [block].
         *
         * Exceptions will be wrapped and rethrown as [IntentionCausedException]
         *
         * @see handleIntentions
         */
        fun sideEffect(block: () -> Unit): Observable<out ActionT> = Observable.create<ActionT> { block(); it.onComplete() }

        /**
         * Use when to ignore the intention in the current state.
         * E.g. while some other action is processed
         */
        fun ignore(): Observable<out ActionT> = Observable.empty()
    }

    /**
     * Intention processing scope. See [IntentionHandlerScope]
     */
    private val intentionHandlerScope: IntentionHandlerScope<ActionT> = object : IntentionHandlerScope<ActionT>() {}
}
