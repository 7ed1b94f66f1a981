/*
 * Builds a ToolbarMenuHandler from a HOA info button handler and a link button handler. get()
 * reads the two providers in that order and passes both to the constructor, so each call yields a
 * new menu handler holding whatever instances the providers return. create wraps the providers,
 * and newInstance takes handlers that are already built.
 */
package com.ixtatia.bertha.android.app.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolbarMenuHandler_Factory implements Factory<ToolbarMenuHandler> {
  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  public ToolbarMenuHandler_Factory(Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
  }

  @Override
  public ToolbarMenuHandler get() {
    // Each get() asks both providers again, so if they build new objects on each call, no two menu
    // handlers share a handler.
    return new ToolbarMenuHandler(hoaInfoButtonHandlerProvider.get(), linkButtonHandlerProvider.get());
  }

  public static ToolbarMenuHandler_Factory create(
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    return new ToolbarMenuHandler_Factory(hoaInfoButtonHandlerProvider, linkButtonHandlerProvider);
  }

  public static ToolbarMenuHandler newInstance(HoaInfoButtonHandler hoaInfoButtonHandler,
      LinkButtonHandler linkButtonHandler) {
    return new ToolbarMenuHandler(hoaInfoButtonHandler, linkButtonHandler);
  }
}
