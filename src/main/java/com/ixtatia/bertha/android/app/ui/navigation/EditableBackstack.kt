/*
 * Contract for editing a stack of RootScreen entries.
 */
package com.ixtatia.bertha.android.app.ui.navigation

interface EditableBackstack {
    fun push(rootScreen: RootScreen)

    fun pop()
    fun <T: RootScreen> popTo(screenClass: Class<T>)
    fun popToRoot()
}
