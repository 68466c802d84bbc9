/*
 * Exposes Google Fit step features to JavaScript as the native module "GFit". Each bridge method
 * first calls init, which creates a GFitManager for the current activity or replaces it when the
 * activity has changed, and then delegates to that manager. Promises pass straight through, so the
 * manager settles them.
 */
package edu.fenbevex.mygenerank.gfit;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class GFitModule extends ReactContextBaseJavaModule {

    private GFitManager gFitManager;
    private ReactContext mReactContext;
    private Activity activity;

    public GFitModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        // init reads the activity again before every call, so this first value only matters as the
        // initial comparison.
        activity = getCurrentActivity();

    }

    @ReactMethod
    public void init() {
        // Built again for a new activity.
        if (gFitManager == null || activity != getCurrentActivity()) {
            activity = getCurrentActivity();
            gFitManager = new GFitManager(mReactContext, activity);
        }
    }

    @ReactMethod
    public void authorize(Promise promise) {
        init();
        gFitManager.authorize(promise);
    }

    @ReactMethod
    public void getBaseHistory(double startTime, double endTime, Promise promise) {
        init();
        // JS numbers arrive as double, and the cast drops any fractional part.
        gFitManager.getHistory((long) startTime, (long) endTime, promise);
    }

    @ReactMethod
    public void startRecord() {
        init();
        gFitManager.subscribeRecordingAPI();
    }

    @ReactMethod
    public void registerSensor() {
        init();
        gFitManager.registerStepsSensor();
    }
    @Override
    public String getName() {
        return "GFit";
    }

}
