// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps): only the members the app calls.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

/** Where the camera looks: the [target] at the centre of the map, at [zoom] (0 = whole world). */
class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float,
    @JvmField val tilt: Float,
    @JvmField val bearing: Float
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is CameraPosition && other.target == target && other.zoom == zoom && other.tilt == tilt && other.bearing == bearing

    override fun hashCode(): Int = ((target.hashCode() * 31 + zoom.hashCode()) * 31 + tilt.hashCode()) * 31 + bearing.hashCode()

    override fun toString(): String = "CameraPosition{target=$target, zoom=$zoom, tilt=$tilt, bearing=$bearing}"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        target.writeToParcel(dest, flags)
        dest.writeFloat(zoom)
        dest.writeFloat(tilt)
        dest.writeFloat(bearing)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraPosition> {
            // This builds through the constructor, which here accepts any tilt, unlike the real
            // CameraPosition, which throws for tilt outside 0 to 90.
            override fun createFromParcel(source: Parcel): CameraPosition = CameraPosition(
                LatLng.CREATOR.createFromParcel(source), source.readFloat(), source.readFloat(), source.readFloat())

            override fun newArray(size: Int): Array<CameraPosition?> = arrayOfNulls(size)
        }
    }
}
