// Stand-in.
package com.google.android.gms.tasks;

public class Task<TResult> {
  private final TResult mResult;
  private final Exception mException;

  public Task(TResult result, Exception exception) {
    mResult = result;
    mException = exception;
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    // Runs the listener at once; Play services posts it to the main thread.
    if (mException == null) {
      listener.onSuccess(mResult);
    }
    return this;
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    if (mException != null) {
      listener.onFailure(mException);
    }
    return this;
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    listener.onComplete(this);
    return this;
  }

  public boolean isSuccessful() {
    return mException == null;
  }

  public Exception getException() {
    return mException;
  }
}
