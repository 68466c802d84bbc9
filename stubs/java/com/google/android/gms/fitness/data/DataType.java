// Stand-in.
package com.google.android.gms.fitness.data;

import java.util.List;

public enum DataType {
  TYPE_STEP_COUNT_DELTA, TYPE_STEP_COUNT_CUMULATIVE, AGGREGATE_STEP_COUNT_DELTA;

  public List<Field> getFields() {
    return List.of(Field.FIELD_STEPS);
  }
}
