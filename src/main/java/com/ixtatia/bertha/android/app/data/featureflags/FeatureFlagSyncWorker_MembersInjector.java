/*
 * Fills the flagger field of an existing FeatureFlagSyncWorker. injectMembers resolves a
 * FeatureFlagger from the provider on each call and passes it to injectFlagger, which assigns the
 * field directly.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureFlagSyncWorker_MembersInjector implements MembersInjector<FeatureFlagSyncWorker> {
  private final Provider<FeatureFlagger> flaggerProvider;

  public FeatureFlagSyncWorker_MembersInjector(Provider<FeatureFlagger> flaggerProvider) {
    this.flaggerProvider = flaggerProvider;
  }

  public static MembersInjector<FeatureFlagSyncWorker> create(
      Provider<FeatureFlagger> flaggerProvider) {
    return new FeatureFlagSyncWorker_MembersInjector(flaggerProvider);
  }

  @Override
  public void injectMembers(FeatureFlagSyncWorker instance) {
    injectFlagger(instance, flaggerProvider.get());
  }

  /**
   * Direct assignment needs flagger to stay visible to this package; making the field private
   * would stop this line compiling.
   */
  public static void injectFlagger(FeatureFlagSyncWorker instance, FeatureFlagger flagger) {
    instance.flagger = flagger;
  }
}
