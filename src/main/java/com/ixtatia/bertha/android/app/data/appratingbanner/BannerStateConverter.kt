/*
 * Converts BannerState to and from the JSON string kept in preferences by flattening each subclass
 * into one Representation: the subclass's simple name plus the fields it uses, with the rest null.
 * deserialize switches on that name and rebuilds the matching state, so the names serialize writes
 * must keep matching the subclass names.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner

import com.f2prateek.rx.preferences2.Preference
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

class BannerStateConverter(moshi: Moshi) : Preference.Converter<BannerState> {
    private val adapter = moshi.adapter(Representation::class.java)

    override fun deserialize(serialized: String): BannerState {
        // A stored string that parses to JSON null throws here, and a missing counter for Initial
        // or BannerDismissed throws at its assertion below.
        val e = adapter.fromJson(serialized)!!

        // An unknown name, such as one written under a since-renamed class, fails with
        // IllegalStateException through error.
        return when (e.className) {
            clzName<BannerState.Initial>() -> BannerState.Initial(
                e.appOpensNeeded!!,
                e.stationDetailOpensNeeded!!
            )
            clzName<BannerState.BannerVisible>() -> BannerState.BannerVisible(
                e.happyExperience
            )
            clzName<BannerState.BannerDismissed>() -> BannerState.BannerDismissed(
                e.appOpensNeeded!!
            )
            clzName<BannerState.AppRated>() -> BannerState.AppRated
            else -> error("Can't find state class for ${e.className}")
        }
    }

    override fun serialize(value: BannerState): String {
        val representation = when (value) {
            is BannerState.Initial -> Representation(
                className = clzName<BannerState.Initial>(),
                appOpensNeeded = value.appOpensNeeded,
                stationDetailOpensNeeded = value.stationDetailOpensNeeded,
                happyExperience = null
            )
            is BannerState.BannerVisible -> Representation(
                className = clzName<BannerState.BannerVisible>(),
                appOpensNeeded = null,
                stationDetailOpensNeeded = null,
                happyExperience = value.happyExperience
            )
            is BannerState.BannerDismissed -> Representation(
                className = clzName<BannerState.BannerDismissed>(),
                appOpensNeeded = value.appOpensNeeded,
                stationDetailOpensNeeded = null,
                happyExperience = null
            )
            is BannerState.AppRated -> Representation(
                className = clzName(value),
                appOpensNeeded = null,
                stationDetailOpensNeeded = null,
                happyExperience = null
            )
        }

        return adapter.toJson(representation)
    }

    /**
     * Moshi generates this adapter at build time; every field besides className is nullable so one
     * shape fits all four states.
     */
    @JsonClass(generateAdapter = true)
    class Representation(
        val className: String,
        val appOpensNeeded: Int?,
        val stationDetailOpensNeeded: Int?,
        val happyExperience: Boolean?
    )

    /**
     * Runtime class name of an instance; for the AppRated object this equals the reified form,
     * "AppRated".
     */
    private fun clzName(value: BannerState) = value.javaClass.simpleName
    private inline fun <reified T : BannerState> clzName() = T::class.java.simpleName
}
