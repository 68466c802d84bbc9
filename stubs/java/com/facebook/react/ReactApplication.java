// Stand-in.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
