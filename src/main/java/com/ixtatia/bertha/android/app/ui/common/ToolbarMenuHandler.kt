/*
 * Adds a menu to a toolbar and routes its item clicks, sending one item to the link handler with a
 * fixed address and the other to the info handler. Both subscriptions end when the given scope
 * provider ends its scope.
 */
package com.ixtatia.bertha.android.app.ui.common

import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import javax.inject.Inject

class ToolbarMenuHandler @Inject constructor(
        val hoaInfoButtonHandler: HoaInfoButtonHandler,
        val linkButtonHandler: LinkButtonHandler
) {

    fun addHoaInfoFaqMenu(toolbar: Toolbar, scopeProvider: LifecycleScopeProvider<*>) {
        toolbar.inflateMenu(R.menu.hoa_info_faq)
        // Sharing lets both filters use one click stream instead of each subscription setting the
        // toolbar's single item click listener, where the later one would replace the earlier.
        val itemClicks = toolbar.itemClicks().share()
        itemClicks.filter { it.itemId == R.id.faq }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { linkButtonHandler.launch("http://www.fuel-app.example/tipps") }
        itemClicks.filter { it.itemId == R.id.hoa_i }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { hoaInfoButtonHandler.launch() }
    }
}
