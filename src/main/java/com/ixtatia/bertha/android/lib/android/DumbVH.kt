/*
 * Wraps a view in a RecyclerView holder, keeping its concrete type.
 */
package com.ixtatia.bertha.android.lib.android

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DumbVH<out T : View>(val view: T) : RecyclerView.ViewHolder(view)
