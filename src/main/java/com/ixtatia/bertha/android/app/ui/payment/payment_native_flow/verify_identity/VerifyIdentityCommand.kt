/*
 * Sealed set of commands: load a page by URL, or show a cancel dialog carrying a pump name and
 * total.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

sealed class VerifyIdentityCommand {
    data class LoadPage(val url:String):VerifyIdentityCommand()
    data class DisplayCancelDialog(val pumpName:String,val total:String):VerifyIdentityCommand()
}
