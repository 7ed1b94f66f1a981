package com.ixtatia.bertha.android.app.ui

import android.app.Activity
import android.view.ViewGroup

/**
 * Where an activity puts its content. A build variant may wrap the content in its own views (e.g.
 * a debug drawer); release uses the activity's content view as is.
 */
interface AppContainer {
    fun bind(activity: Activity): ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
}
