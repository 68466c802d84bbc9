// Stand-in.
package com.google.android.gms.fitness.data;

import java.util.List;

public interface DataSet {
  List<DataPoint> getDataPoints();
}
