/*
 * Wraps a failure raised while an MVI view model handled an intention, and keeps the original as
 * cause.
 */
package com.ixtatia.bertha.android.lib.mvi

class IntentionCausedException(
        cause: Throwable,
        intention: Any,
        viewModel: MviViewModel<*, *, *, *>
) : RuntimeException(message(intention, viewModel), cause) {

    companion object {

        /**
         * Only simple class names are used, e.g. "ViewModel: LoginViewModel Intention: Submit",
         * and anonymous classes give an empty name.
         */
        private fun message(intention: Any, viewModel: MviViewModel<*, *, *, *>): String =
                "ViewModel: ${viewModel.javaClass.simpleName} Intention: ${intention.javaClass.simpleName}"
    }

}
