/*
 * Injects a ViewModelController of any state, intention and command types, and the ref watcher
 * inherited from BaseController is the only member this injector sets. The type parameters pass
 * through create and the constructor so the injector's type matches the controller it fills.
 * Because of erasure, they play no part at run time.
 */
package com.ixtatia.bertha.android.app.ui.base;

import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelController_MembersInjector<StateT, IntentionT, CommandT> implements MembersInjector<ViewModelController<StateT, IntentionT, CommandT>> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  public ViewModelController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    this.refWatcherProvider = refWatcherProvider;
  }

  public static <StateT, IntentionT, CommandT> MembersInjector<ViewModelController<StateT, IntentionT, CommandT>> create(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    return new ViewModelController_MembersInjector<StateT, IntentionT, CommandT>(refWatcherProvider);
  }

  @Override
  public void injectMembers(ViewModelController<StateT, IntentionT, CommandT> instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
