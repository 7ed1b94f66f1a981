/*
 * Sealed command type whose one case carries optional hint and warning strings.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_password

sealed class EditPasswordCommand {

    /**
     * Either string may be null.
     */
    data class ShowPasswordInfo(val passwordHint: String?, val passwordWarning: String?) :
        EditPasswordCommand()
}
