// Stand-in.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactContext;

public abstract class ReactActivity extends Activity {

  protected abstract String getMainComponentName();

  private ReactContext getReactContext() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getReactContext().onHostResume(this);
    // Only logs this line; no JavaScript bundle is loaded, unlike React Native.
    Log.i("ReactNativeJS", "Running \"" + getMainComponentName() + "\"");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    getReactContext().onActivityResult(this, requestCode, resultCode, data);
  }
}
