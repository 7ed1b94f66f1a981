package com.ixtatia.bertha.android.lib.metricsservice.di;

import dagger.internal.Preconditions;

/**
 * Holds no fields, so create() and builder().build() produce equivalent empty instances.
 */
public final class DaggerMetricsServiceComponent implements MetricsServiceComponent {
  private DaggerMetricsServiceComponent() {  }

  public static Builder builder() {
    return new Builder();
  }

  public static MetricsServiceComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * This module is declared, but an instance is not used in the component; this method is a no-op.
     */
    @Deprecated
    public Builder metricsServiceModule(MetricsServiceModule metricsServiceModule) {
      // The module is still rejected if null, even though it is then discarded.
      Preconditions.checkNotNull(metricsServiceModule);
      return this;
    }

    public MetricsServiceComponent build() {
      return new DaggerMetricsServiceComponent();
    }
  }
}
