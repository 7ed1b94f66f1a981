/*
 * Applies backstack edits to a mutable list of router transactions that the caller owns and later
 * hands to the router; nothing here touches the router itself. Each push appends a new default
 * transaction, and each pop removes entries from the end of the list.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.bluelinelabs.conductor.RouterTransaction
import java.util.NoSuchElementException

class RouterTransactionEditableBackstack(
    private val newBackstack: MutableList<RouterTransaction>
) : EditableBackstack {
    override fun push(rootScreen: RootScreen) {
        newBackstack.add(defaultTransaction(rootScreen.controller()))
    }

    override fun <T : RootScreen> popTo(screenClass: Class<T>) {
        // Searches from the top, so the most recent controller of the matching class is kept; for
        // example, with [A, B, A, C], popTo(A) leaves [A, B, A].
        val indexToRemove = newBackstack.indexOfLast {
            it.controller()::class.java == RootScreen.controllerClassFor(screenClass)
        }
        if (indexToRemove == -1) {
            throw NoSuchElementException(
                "Controller with screen ${screenClass.name} could not be found."
            )
        }

        removeFromBackstackUntilIndex(indexToRemove)
    }

    private fun removeFromBackstackUntilIndex(index: Int) {
        // Removes every entry above index, working from the end downward; with index 0 only the
        // root remains, and an empty list stays empty.
        for (i in newBackstack.size - 1 downTo index + 1) {
            newBackstack.removeAt(i)
        }
    }

    override fun pop() {
        // Leaves a single remaining entry in place, so the backstack never becomes empty.
        if (newBackstack.size > 1) {
            newBackstack.removeAt(newBackstack.lastIndex)
        }
    }

    override fun popToRoot() {
        removeFromBackstackUntilIndex(0)
    }
}
