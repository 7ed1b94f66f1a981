/*
 * Injects a PasswordSecurityDialog's fields: the ref watcher it shares with base controllers, and
 * its keyboard hider. injectMembers sets the ref watcher through BaseController_MembersInjector
 * before the keyboard hider, and reads each provider at the time of injection.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup.password_security;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordSecurityDialog_MembersInjector implements MembersInjector<PasswordSecurityDialog> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<KeyboardHider> keyboardHiderProvider;

  public PasswordSecurityDialog_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<KeyboardHider> keyboardHiderProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.keyboardHiderProvider = keyboardHiderProvider;
  }

  public static MembersInjector<PasswordSecurityDialog> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<KeyboardHider> keyboardHiderProvider) {
    return new PasswordSecurityDialog_MembersInjector(refWatcherProvider, keyboardHiderProvider);
  }

  @Override
  public void injectMembers(PasswordSecurityDialog instance) {
    // Passing the dialog to the base controller's injector treats it as a BaseController, so its
    // inherited field is written by the same code as other controllers.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectKeyboardHider(instance, keyboardHiderProvider.get());
  }

  public static void injectKeyboardHider(PasswordSecurityDialog instance,
      KeyboardHider keyboardHider) {
    instance.keyboardHider = keyboardHider;
  }
}
