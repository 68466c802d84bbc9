// Stand-in: the person always allows.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {

  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    return context.getSharedPreferences("GoogleSignIn", 0).getBoolean("granted", false) ? new GoogleSignInAccount() : null;
  }

  public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
    return account != null;
  }

  public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
      FitnessOptions options) {
    // Stores the grant before any result, even a cancel; real sign-in needs consent.
    activity.getSharedPreferences("GoogleSignIn", 0).edit().putBoolean("granted", true).apply();
    activity.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), requestCode);
  }
}
