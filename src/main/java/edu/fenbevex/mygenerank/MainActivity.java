/*
 * Hosts the React Native app as component "MyGeneRank", showing the splash screen before the React
 * activity is created.
 */
package edu.fenbevex.mygenerank;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SplashScreen.show(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getMainComponentName() {
    return "MyGeneRank";
  }
}
