/*
 * Sealed set of actions for editing the profile name: an update starting, succeeding or failing, a
 * new name, a field error and an initial name.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_name

import com.ixtatia.bertha.android.app.data.profile.NameUpdateError
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class EditNameAction {

    data class UpdateFailed(val error: ApiError<NameUpdateError>): EditNameAction()

    object UpdateSuccessful:EditNameAction()

    object UpdateStarted:EditNameAction()

    class UpdateName(val name: String):EditNameAction()

    data class SetNameError(val error:Int?):EditNameAction()

    data class InitName(val name:String):EditNameAction()
}
