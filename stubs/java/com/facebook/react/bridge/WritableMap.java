// Stand-in.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/**
 * A plain LinkedHashMap here, unlike React Native, where WritableMap is an interface.
 */
public class WritableMap extends LinkedHashMap<String, Object> {
  public void putInt(String key, int value) {
    put(key, value);
  }
}
