// Stand-in.
package com.google.android.gms.fitness.data;

public enum Field {
  FIELD_STEPS
}
