/*
 * Exposes the stored filter config as a stream and writes updates, storing a null or empty config
 * as an absent value.
 */
package com.ixtatia.bertha.android.app.data.filtering

import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FilterConfigService
@Inject constructor(@FilterConfigPref private val filterConfigPref: Preference<Optional<FilterConfig>>) {

    val filterConfigs: Observable<Optional<FilterConfig>> =
            filterConfigPref.asObservable().distinctUntilChanged()

    fun setFilterConfig(config: FilterConfig?) {
        // Clearing with an empty config therefore emits None rather than an EMPTY value.
        filterConfigPref.set(config?.takeIf { !it.isEmpty() }.toOptional())
    }

}
