/*
 * Two-layer drawable that draws a white-tinted icon, inset on every side, over a background with a
 * 3dp corner radius filled from a colour resource. The companion builds the layers before the
 * LayerDrawable constructor runs. The intrinsic size is fixed at 32dp square, whatever the icon's
 * own size.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ixtatia.bertha.android.lib.android.extensions.dpToPx

open class RoundedCornerSquareIcon(
    private val context: Context,
    @ColorRes backgroundColorRes: Int,
    @DrawableRes iconRes: Int,
    insetDp: Double = 3.0
) : LayerDrawable(createLayers(context, backgroundColorRes, iconRes, insetDp)) {

    companion object {
        private fun createLayers(
            context: Context,
            @ColorRes backgroundColorRes: Int,
            @DrawableRes iconRes: Int,
            insetDp: Double
        ): Array<Drawable> {
            val backgroundDrawable = GradientDrawable().apply {
                color = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorRes))
                cornerRadius = context.dpToPx(3.0).toFloat()
            }

            val logoDrawable = ContextCompat.getDrawable(context, iconRes)!!.apply {
                // mutate gives this drawable its own state, so the white tint does not affect
                // other drawables loaded from the same resource.
                mutate()
                setTint(Color.WHITE)
            }
            // With the default 3dp at density 2, the icon is inset 6px on every side.
            val insetPixels = context.dpToPx(insetDp)
            return arrayOf(backgroundDrawable, InsetDrawable(logoDrawable, insetPixels))
        }
    }

    override fun getIntrinsicWidth(): Int = context.dpToPx(32.0)
    override fun getIntrinsicHeight(): Int = intrinsicWidth
}
