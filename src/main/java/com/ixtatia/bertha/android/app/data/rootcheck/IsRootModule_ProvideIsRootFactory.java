/*
 * Supplies the root-check function from IsRootModule to the dependency graph. Both get and the
 * static provideIsRoot call the module's provideIsRoot. Preconditions.checkNotNull turns a null
 * result into an exception with the given message, so a null never reaches consumers.
 */
package com.ixtatia.bertha.android.app.data.rootcheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

public final class IsRootModule_ProvideIsRootFactory implements Factory<Function0<Boolean>> {
  private final IsRootModule module;

  public IsRootModule_ProvideIsRootFactory(IsRootModule module) {
    this.module = module;
  }

  @Override
  public Function0<Boolean> get() {
    return provideIsRoot(module);
  }

  public static IsRootModule_ProvideIsRootFactory create(IsRootModule module) {
    return new IsRootModule_ProvideIsRootFactory(module);
  }

  public static Function0<Boolean> provideIsRoot(IsRootModule instance) {
    return Preconditions.checkNotNull(instance.provideIsRoot(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
