/*
 * Gives access to one RootNavigator instance through a read-only property.
 */
package com.ixtatia.bertha.android.app.ui.navigation

interface RootNavigatorProvider {
    val rootNavigator: RootNavigator
}
