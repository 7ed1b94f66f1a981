/*
 * Immutable snapshot of the edit-name screen. Its derived flags tell the controller whether the
 * submit button is enabled and visible, and whether the current name passes isValidFirstName.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_name

import androidx.annotation.StringRes

import com.ixtatia.bertha.android.app.ui.auth.isValidFirstName

data class EditNameState (val name: String = "",
                          val loading:Boolean = false,
                          val dismissing:Boolean = false,
                          @StringRes
                          val errorMessage:Int? = null,
                          @StringRes
                          val nameError: Int? = null) {

    companion object {
        fun initial() = EditNameState()
    }

    val submitButtonEnabled:Boolean
        get() {
            // Submit is blocked while a request is loading or the screen is dismissing. For
            // example, loading=true gives false even when the name is valid.
            return !loading && !dismissing
        }

    val submitButtonVisible:Boolean
        get() {
            return !loading && !dismissing
        }

    val nameIsValid:Boolean
        get() {
            return name.isValidFirstName()
        }

    /**
     * Both arguments default to null, so calling withErrors() with no arguments clears both
     * errors. The name, loading and dismissing values are kept as they are.
     */
    fun withErrors(@StringRes nameError:Int? = null,@StringRes errorMessage: Int? = null):EditNameState {
        return copy(errorMessage = errorMessage, nameError = nameError)
    }
}
