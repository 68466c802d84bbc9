/*
 * Bridges Google Fit step data to React Native through an activity and React context fixed at
 * construction. authorize checks or requests read access to step data and settles its promise
 * either at once or later, from a listener keyed by the request code. getHistory aggregates step
 * deltas into daily buckets and resolves a step count taken from the first bucket, or 0. Recording
 * and sensor registration only log their outcome, while sensor points reach JavaScript as
 * "StepDelta" events. Every Fit client is built from the last signed-in Google account, so these
 * calls rely on the permissions authorize obtains.
 */
package edu.fenbevex.mygenerank.gfit;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GFitManager {

    /**
     * Ties the permission dialog's result back to the listener built in getGoogleSignInListener,
     * which ignores every other request code.
     */
    private final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 11111;
    private final String TAG = "GFitManager";

    /**
     * Launches the permission dialog and supplies the signed-in account, and never changes, which
     * is why GFitModule builds a new manager when the activity changes.
     */
    private Activity activity;
    private ReactContext mReactContext;

    public GFitManager(ReactContext reactContext, Activity activity) {
        this.mReactContext = reactContext;
        this.activity = activity;
    }

    /**
     * Builds a one-shot listener that unregisters itself on a matching result before settling the
     * promise, so a later permission request cannot reach this promise again.
     */
    private ActivityEventListener getGoogleSignInListener(final Promise promise) {
        return new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

                if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                    mReactContext.removeActivityEventListener(this);
                    Log.d(TAG, "" + resultCode);

                    if (resultCode == Activity.RESULT_OK) {
                        // at this point, the user is signed in
                        promise.resolve("Sign in success");
                    } else {
                        // can't sign in
                        promise.reject("Cannot sign in to Google" + resultCode);
                    }
                }
            }
        };
    }

    /**
     * authorize checks and requests exactly this set, so any step type read elsewhere must also be
     * listed here.
     */
    private FitnessOptions buildFitnessOption() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .build();
    }

    /**
     * Resolves at once if the last signed-in account already holds every permission in
     * buildFitnessOption, and otherwise leaves the promise pending until the dialog returns.
     */
    public void authorize(final Promise promise) {

        FitnessOptions fitnessOptions = buildFitnessOption();

        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(activity), fitnessOptions)) {
            // Registered before the request, so the dialog's result reaches this listener.
            mReactContext.addActivityEventListener(getGoogleSignInListener(promise));
            GoogleSignIn.requestPermissions(activity,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    GoogleSignIn.getLastSignedInAccount(activity),
                    fitnessOptions);
        }

        else {
            promise.resolve("Already signed-in & granted access");
        }
    }

    /**
     * Times are epoch milliseconds, and each bucket spans one day, so a 72-hour range yields three
     * buckets of aggregated step deltas.
     */
    private DataReadRequest constructHistoryRequest(long startTime, long endTime) {
        return new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .build();
    }

    /**
     * Reads only the first bucket's first data set, so a multi-day range resolves the first day's
     * total, and an empty point list resolves 0 rather than rejecting.
     */
    private OnSuccessListener<DataReadResponse> handleHistoryDataResponse(final Promise promise) {
        return new OnSuccessListener<DataReadResponse>() {
            @Override
            public void onSuccess(DataReadResponse dataReadResponse) {
                Log.d(TAG, "onSuccess");
                DataSet dataSet = dataReadResponse.getBuckets().get(0).getDataSets().get(0);
                List<DataPoint> dps = dataSet.getDataPoints();

                if (dps == null || dps.size() == 0) {
                    promise.resolve(0);
                } else {
                    // The bucket's total sits in the first point's FIELD_STEPS, e.g. 8421 steps
                    // for that day.
                    int steps = dps.get(0).getValue(Field.FIELD_STEPS).asInt();
                    promise.resolve(steps);
                }
            }
        };
    }

    /**
     * Protected still grants package access, which lets GFitModule call it.
     */
    protected void getHistory(long startTime, long endTime, final Promise promise) {

        DataReadRequest readRequest = constructHistoryRequest(startTime, endTime);
        final OnSuccessListener<DataReadResponse> successListener = handleHistoryDataResponse(promise);

        Fitness.getHistoryClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .readData(readRequest)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "onFailure()", e);
                        promise.reject(e);

                    }
                })
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        Log.d(TAG, "onComplete()");
                    }
                });
    }

    /**
     * Asks Google Fit to keep recording step deltas for this account, and reports the result only
     * to the log, never to JavaScript.
     */
    protected void subscribeRecordingAPI() {

        Fitness.getRecordingClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .subscribe(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Log.i(TAG, "Successfully subscribed!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.i(TAG, "There was a problem subscribing.");
                    }
                });
    }

    /**
     * Adds a live step listener, and getStepDataHandler forwards each delivered point to
     * JavaScript.
     */
    protected void registerStepsSensor() {

        OnDataPointListener listener = getStepDataHandler();
        SensorRequest request = getStepDataRequest();

        Fitness.getSensorsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .add(request, listener)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.i(TAG, "Yay, subscription registered");
                        } else {
                            // Subscription failed
                            Log.e(TAG, "Nah, something wrong with the subscription", task.getException());
                        }
                    }
                });
    }

    private OnDataPointListener getStepDataHandler() {
        return new OnDataPointListener() {
            @Override
            public void onDataPoint(DataPoint dataPoint) {

                Log.d(TAG, "reached");

                // Sends one "StepDelta" event for each field of the point, so a step-delta point
                // of 12 steps sends {stepDelta: 12}.
                for (Field field : dataPoint.getDataType().getFields()) {
                    Value value = dataPoint.getValue(field);
                    Log.i(TAG, "Detected DataPoint value: " + value);

                    WritableMap params = Arguments.createMap();
                    params.putInt("stepDelta", value.asInt());

                    sendEventToReact("StepDelta", params);
                }
            }
        };
    }

    /**
     * Requests step-delta samples about every 3 seconds for the listener from getStepDataHandler.
     */
    private SensorRequest getStepDataRequest() {
        return new SensorRequest.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setSamplingRate(3/* sample once per x seconds */, TimeUnit.SECONDS)
                .build();
    }

    /**
     * JavaScript subscribes to these through the device event emitter by event name, such as
     * "StepDelta", and params may be null for an event with no payload.
     */
    private void sendEventToReact(String eventName, @Nullable WritableMap params) {
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
