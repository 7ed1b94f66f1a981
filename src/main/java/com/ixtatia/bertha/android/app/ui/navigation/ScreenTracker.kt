/*
 * Broadcasts each screen passed to screenOpened to the current subscribers of openedScreens.
 * Because it uses a PublishSubject, subscribers that join later never see screens that were
 * already emitted.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenTracker @Inject constructor() {

    private val openedScreensSubj = PublishSubject.create<RootScreen>()
    /**
     * hide() stops callers from casting back to the subject and emitting screens themselves.
     */
    val openedScreens: Observable<RootScreen> = openedScreensSubj.hide()

    fun screenOpened(screen: RootScreen) {
        openedScreensSubj.onNext(screen)
    }
}
