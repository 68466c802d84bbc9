// Stand-in.
package com.google.android.gms.fitness.data;

import java.util.List;

public interface Bucket {
  List<DataSet> getDataSets();
}
