// Stand-in: it is the phone's step counter too (onSteps).
package com.google.android.gms.fitness;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.*;
import com.google.android.gms.fitness.request.*;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;

import java.util.*;
import java.util.function.Supplier;

public class Fitness {

  public interface HistoryClient {
    Task<DataReadResponse> readData(DataReadRequest request);
  }

  public interface RecordingClient {
    Task<Void> subscribe(DataType dataType);
  }

  public interface SensorsClient {
    Task<Void> add(SensorRequest request, OnDataPointListener listener);
  }

  private static final TreeMap<Long, Integer> sKeptSteps = new TreeMap<>();
  private static boolean sRecordingSteps;
  private static final List<OnDataPointListener> sListeners = new ArrayList<>();

  public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
    return request -> call(account, () -> read(request));
  }

  public static RecordingClient getRecordingClient(Activity activity, GoogleSignInAccount account) {
    return dataType -> call(account, () -> {
      sRecordingSteps |= dataType == DataType.TYPE_STEP_COUNT_DELTA;
      return null;
    });
  }

  public static SensorsClient getSensorsClient(Activity activity, GoogleSignInAccount account) {
    return (request, listener) -> call(account, () -> {
      sListeners.add(listener);
      return null;
    });
  }

  /**
   * Not in the Fitness API: sends the reading to every sensor listener, and keeps it for history
   * only after step recording is subscribed.
   */
  public static void onSteps(long timeMillis, int steps) {
    for (OnDataPointListener listener : sListeners) {
      listener.onDataPoint(new DataPoint(DataType.TYPE_STEP_COUNT_DELTA, steps));
    }
    if (sRecordingSteps) {
      sKeptSteps.merge(timeMillis, steps, Integer::sum);
    }
  }

  private static <T> Task<T> call(GoogleSignInAccount account, Supplier<T> work) {
    // The work runs at once and the task is already finished; Fitness clients return pending
    // tasks.
    return account == null ? new Task<>(null, new IllegalStateException("Not signed in to Google"))
        : new Task<>(work.get(), null);
  }

  private static DataReadResponse read(DataReadRequest request) {
    long length = request.getBucketDuration(MILLISECONDS);
    long end = request.getEndTime(MILLISECONDS);
    List<Bucket> buckets = new ArrayList<>();
    for (long start = request.getStartTime(MILLISECONDS); start < end; start += length) {
      Collection<Integer> kept = sKeptSteps.subMap(start, Math.min(start + length, end)).values();
      List<DataPoint> dataPoints = kept.isEmpty() ? List.of() : List.of(new DataPoint(
          DataType.AGGREGATE_STEP_COUNT_DELTA, kept.stream().mapToInt(Integer::intValue).sum()));
      buckets.add(() -> List.of(() -> dataPoints));
    }
    return () -> buckets;
  }
}
