/*
 * A single process-wide Tracker instance, shared by every caller of track.
 */
package com.ixtatia.bertha.android.app.tracking

val track: Tracker = Tracker()
