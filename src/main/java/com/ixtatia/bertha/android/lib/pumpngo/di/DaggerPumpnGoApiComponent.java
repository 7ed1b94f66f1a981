package com.ixtatia.bertha.android.lib.pumpngo.di;

import dagger.internal.Preconditions;

public final class DaggerPumpnGoApiComponent implements PumpnGoApiComponent {
  private DaggerPumpnGoApiComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static PumpnGoApiComponent create() {
    return new Builder().build();
  }

  /**
   * The builder holds no state, so every build() returns an independent component and the module
   * argument never changes the result.
   */
  public static final class Builder {
    private Builder() {}

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder pumpnGoApiModule(PumpnGoApiModule pumpnGoApiModule) {
      // The module is only null-checked and then dropped; passing null still throws.
      Preconditions.checkNotNull(pumpnGoApiModule);
      return this;
    }

    public PumpnGoApiComponent build() {
      return new DaggerPumpnGoApiComponent();
    }
  }
}
