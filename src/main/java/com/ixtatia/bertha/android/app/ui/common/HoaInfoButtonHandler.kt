/*
 * Opens the legal content viewer on the information-about page, either directly through launch or
 * through an info item that addIButtonToToolbar puts into a toolbar menu.
 */
package com.ixtatia.bertha.android.app.ui.common

import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import javax.inject.Inject

class HoaInfoButtonHandler @Inject constructor(
    private val rootNavigator: RootNavigator
) {
    fun launch() {
        rootNavigator.navigateTo(RootScreen.LegalContentViewer(LegalContentType.INFORMATION_ABOUT))
    }

    fun addIButtonToToolbar(toolbar: Toolbar, scopeProvider: LifecycleScopeProvider<*>) {
        toolbar.inflateMenu(R.menu.hoa_info)
        // Clicks on other menu items are filtered out, and AutoDispose ends the subscription when
        // the given lifecycle scope ends, so the click handling lasts only as long as that scope.
        toolbar.itemClicks()
            .filter { it.itemId == R.id.hoa_i }
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { launch() }
    }
}
