// Stand-in.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;

import java.util.List;

public interface DataReadResponse {
  List<Bucket> getBuckets();
}
