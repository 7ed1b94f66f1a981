/*
 * Builds FillingStationSharer instances from an ActivityOwner and a UrlShortener. get() resolves
 * both held providers in constructor order when called and hands them to a new sharer. newInstance
 * does the same from values already in hand, and create only wraps the two providers.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;
import com.ixtatia.bertha.android.lib.urlshortener.UrlShortener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillingStationSharer_Factory implements Factory<FillingStationSharer> {
  private final Provider<ActivityOwner> activityOwnerProvider;

  private final Provider<UrlShortener> urlShortenerProvider;

  public FillingStationSharer_Factory(Provider<ActivityOwner> activityOwnerProvider,
      Provider<UrlShortener> urlShortenerProvider) {
    this.activityOwnerProvider = activityOwnerProvider;
    this.urlShortenerProvider = urlShortenerProvider;
  }

  @Override
  public FillingStationSharer get() {
    // The activity owner provider runs before the URL shortener provider. If the first throws, the
    // second is never asked.
    return new FillingStationSharer(activityOwnerProvider.get(), urlShortenerProvider.get());
  }

  public static FillingStationSharer_Factory create(
      Provider<ActivityOwner> activityOwnerProvider, Provider<UrlShortener> urlShortenerProvider) {
    return new FillingStationSharer_Factory(activityOwnerProvider, urlShortenerProvider);
  }

  public static FillingStationSharer newInstance(ActivityOwner activityOwner,
      UrlShortener urlShortener) {
    return new FillingStationSharer(activityOwner, urlShortener);
  }
}
