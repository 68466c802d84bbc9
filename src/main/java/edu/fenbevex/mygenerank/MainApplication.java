/*
 * Supplies the app's React Native host, which lists the native packages JavaScript can reach: the
 * splash-screen package and GFitPackage, whose module bridges Google Fit.
 */
package edu.fenbevex.mygenerank;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import edu.fenbevex.mygenerank.gfit.GFitPackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Built once with the application, so every getReactNativeHost caller shares this host and the
   * modules it registers.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.asList(new SplashScreenReactPackage(), new GFitPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
