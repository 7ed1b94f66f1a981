/*
 * Fetches feature flags for an anonymous actor from the remote flag service, running the blocking
 * Retrofit call on the IO dispatcher.
 */
package com.ixtatia.bertha.android.lib.featureflags.remote

import com.ixtatia.bertha.android.lib.featureflags.FeatureSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BerthaApiFeatureSource(private val api: BerthaFeatureService, private val anonymousActorId:String): FeatureSource {


    override suspend fun getFeatures():Map<String,Boolean>? {
        val featureCall = api.getFlags(anonymousActorId)

        val featureResponse = withContext(Dispatchers.IO){
            featureCall.execute()
        }

        // Null when the response is not successful; network failures from execute propagate as
        // exceptions.
        return featureResponse.body()
    }
}
