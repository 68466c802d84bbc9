// Stand-in.
package com.google.android.gms.fitness.data;

public class DataPoint {
  private final DataType mDataType;
  private final Value mSteps;

  public DataPoint(DataType dataType, int steps) {
    mDataType = dataType;
    mSteps = new Value(steps);
  }

  public DataType getDataType() {
    return mDataType;
  }

  /**
   * Ignores the field and returns the step value, unlike Google Fit, which returns that field's
   * value.
   */
  public Value getValue(Field field) {
    return mSteps;
  }
}
