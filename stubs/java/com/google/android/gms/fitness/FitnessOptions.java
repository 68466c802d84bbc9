// Stand-in.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

public class FitnessOptions {

  public static final int ACCESS_READ = 0;

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    /**
     * Ignored here; the real builder records them.
     */
    public Builder addDataType(DataType dataType, int access) {
      return this;
    }

    public FitnessOptions build() {
      return new FitnessOptions();
    }
  }
}
