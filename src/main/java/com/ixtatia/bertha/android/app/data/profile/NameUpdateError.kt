/*
 * Single failure value for a name change, returned by updateName for any unsuccessful response.
 */
package com.ixtatia.bertha.android.app.data.profile

object NameUpdateError
