// Stand-in.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public class DataReadRequest {
  private long mStartMillis;
  private long mEndMillis;
  private long mBucketMillis;

  public long getStartTime(TimeUnit timeUnit) {
    return timeUnit.convert(mStartMillis, TimeUnit.MILLISECONDS);
  }

  public long getEndTime(TimeUnit timeUnit) {
    return timeUnit.convert(mEndMillis, TimeUnit.MILLISECONDS);
  }

  public long getBucketDuration(TimeUnit timeUnit) {
    return timeUnit.convert(mBucketMillis, TimeUnit.MILLISECONDS);
  }

  public static class Builder {
    private final DataReadRequest mRequest = new DataReadRequest();

    /**
     * Ignores both types, so reads sum kept steps; the real builder records the aggregation.
     */
    public Builder aggregate(DataType inputDataType, DataType outputDataType) {
      return this;
    }

    public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
      mRequest.mStartMillis = timeUnit.toMillis(start);
      mRequest.mEndMillis = timeUnit.toMillis(end);
      return this;
    }

    public Builder bucketByTime(int duration, TimeUnit timeUnit) {
      mRequest.mBucketMillis = timeUnit.toMillis(duration);
      return this;
    }

    public DataReadRequest build() {
      return mRequest;
    }
  }
}
