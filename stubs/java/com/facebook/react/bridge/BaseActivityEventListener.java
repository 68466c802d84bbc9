// Stand-in.
package com.facebook.react.bridge;

/**
 * Abstract with no bodies here, so subclasses must implement onActivityResult, unlike React
 * Native, which supplies an empty one.
 */
public abstract class BaseActivityEventListener implements ActivityEventListener {
}
