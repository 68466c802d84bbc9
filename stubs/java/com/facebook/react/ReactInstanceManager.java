// Stand-in.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceManager {
  ReactContext getCurrentReactContext();
}
