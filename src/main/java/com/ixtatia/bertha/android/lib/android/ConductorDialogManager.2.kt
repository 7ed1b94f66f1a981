package com.ixtatia.bertha.android.lib.android

import android.app.Activity
import android.app.Dialog

/**
 * Argument-less variant: the factory is wrapped so it ignores the Unit argument.
 */
fun dialog(factory: DialogFactoryScope.(Activity) -> Dialog) =
        DialogManagerProperty<Unit> { scope, activity, _ -> scope.factory(activity) }

fun <ArgsT> dialog(factory: DialogFactoryScope.(Activity, ArgsT) -> Dialog) =
        DialogManagerProperty(factory)
