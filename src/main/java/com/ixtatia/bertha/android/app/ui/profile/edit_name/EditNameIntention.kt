/*
 * User inputs from the edit-name screen: a typed name or a submit tap.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_name

sealed class EditNameIntention {

    data class NameChanged(val firstName:String):EditNameIntention()

    object SubmitClicked:EditNameIntention()
}
