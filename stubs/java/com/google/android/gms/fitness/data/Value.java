// Stand-in.
package com.google.android.gms.fitness.data;

public class Value {
  private final int mValue;

  Value(int value) {
    mValue = value;
  }

  /**
   * Never checks the format, unlike Google Fit, which throws for a value that is not an int.
   */
  public int asInt() {
    return mValue;
  }

  @Override
  public String toString() {
    return String.valueOf(mValue);
  }
}
