/*
 * A brand label, held either as an Android string resource id or as literal text.
 */
package com.ixtatia.bertha.android.app.ui.explore.model

sealed class BrandName {
    data class Res(val res: Int) : BrandName()
    data class Str(val name: String) : BrandName()
}
