package edu.fenbevex.mygenerank.gfit;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Exposed to JS as "GFit". Each method creates the manager first if needed.
 */
public class GFitModule extends ReactContextBaseJavaModule {

    private GFitManager gFitManager;
    private ReactContext mReactContext;
    private Activity activity;

    public GFitModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        // This field is never passed on; init reads the current activity again when the manager is
        // built.
        activity = getCurrentActivity();

    }

    @ReactMethod
    public void init() {
        // Built once, so the manager keeps the first activity it was given.
        if (gFitManager == null) {
            gFitManager = new GFitManager(mReactContext, getCurrentActivity());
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
