/*
 * Launches MainActivity under Robolectric, takes GFitModule from the React context that
 * MainApplication's host built, and drives it through its JavaScript-facing methods, checking the
 * value a promise settles with or the lines written to the log. start() must run before every
 * test, since it sets activity, reactContext and gFit. Step readings are injected with
 * Fitness.onSteps, and every Fitness and sign-in task here finishes inside the call, so results
 * can be read right after each call.
 */
package edu.fenbevex.mygenerank;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.google.android.gms.fitness.Fitness;

import edu.fenbevex.mygenerank.gfit.GFitModule;

import org.devio.rn.splashscreen.SplashScreenModule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
   */
  private static final long DAY = 86_400_000L;
  /**
   * Exactly 20,802 × DAY, so ranges measured from it in whole DAYs start and end on day
   * boundaries.
   */
  private static final long MIDNIGHT = 1_797_292_800_000L;

  private MainActivity activity;
  private ReactContext reactContext;
  private GFitModule gFit;
  /**
   * The last value the shared promise was settled with; it stays null until the module resolves or
   * rejects, and authorize asserts that.
   */
  private Object settled;

  /**
   * One promise serves every call, and a later settle overwrites settled, so each helper reads the
   * field right after its own call.
   */
  private final Promise promise = new Promise() {
    public void resolve(Object value) { settled = value; }
    public void reject(String message) { settled = message; }
    public void reject(Throwable throwable) { settled = throwable; }
  };

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    reactContext = ((MainApplication) activity.getApplication()).getReactNativeHost()
        .getReactInstanceManager().getCurrentReactContext();
    gFit = reactContext.getNativeModule(GFitModule.class);
  }

  /**
   * Runs a full sign-in and returns the settled value: a result with the unrelated code 22222 must
   * leave the promise unsettled, the module must have started the consent activity with code
   * 11111, and that activity then returns resultCode.
   */
  private Object authorize(int resultCode) {
    gFit.authorize(promise);
    shadowOf(activity).callOnActivityResult(22222, RESULT_OK, null);
    assertNull(settled);
    var consent = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(11111, consent.requestCode);
    shadowOf(activity).receiveResult(consent.intent, resultCode, null);
    return settled;
  }

  /**
   * Asks for the step history over start to end and returns whatever the promise got: an Integer
   * total or the exception it was rejected with.
   */
  private Object history(long start, long end) {
    gFit.getBaseHistory(start, end, promise);
    return settled;
  }

  /**
   * Matches the whole message text exactly, not a substring, among the entries logged under tag.
   */
  private static boolean logged(String tag, String message) {
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
  }

  @Test
  public void startShowsSplashUntilJavaScriptHidesIt() {
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // Creating the activity has already run the app component, while the splash dialog stays up
    // until JavaScript hides it.
    assertTrue(logged("ReactNativeJS", "Running \"MyGeneRank\""));
    reactContext.getNativeModule(SplashScreenModule.class).hide();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void authorizeSignsInOnce() {
    assertEquals("Sign in success", authorize(RESULT_OK));
    // Once the first consent has been granted, a second authorize settles with the
    // already-signed-in message instead of asking for consent again.
    gFit.authorize(promise);
    shadowOf(activity).callOnActivityResult(11111, RESULT_OK, null);
    assertEquals("Already signed-in & granted access", settled);
  }

  @Test
  public void authorizeRejectsCancel() {
    // Drops the current activity and reruns init before start() builds a fresh activity and
    // fetches the module again.
    reactContext.onHostResume(null);
    gFit.init();
    start();
    // RESULT_CANCELED is 0, so the expected rejection text is "Cannot sign in to Google0".
    assertEquals("Cannot sign in to Google" + RESULT_CANCELED, authorize(RESULT_CANCELED));
  }

  @Test
  public void recordedStepsMakeTheFirstDaysHistory() {
    authorize(RESULT_OK);
    // Recording must start before the readings below, because steps are kept for history only once
    // step recording is subscribed.
    gFit.startRecord();
    assertTrue(logged("GFitManager", "Successfully subscribed!"));
    // Trace: 40 steps fall just before MIDNIGHT and lie outside the range, 100 fall in the first
    // day and 60 fall at day 1.5. The expected 100 shows that only the first day's total is
    // reported.
    Fitness.onSteps(MIDNIGHT - 10_000, 40);
    Fitness.onSteps(MIDNIGHT + 10_000, 100);
    Fitness.onSteps(MIDNIGHT + DAY * 3 / 2, 60);
    assertEquals(100, history(MIDNIGHT, MIDNIGHT + 2 * DAY));
    // No readings fall on the third day, and the expected 0 shows that an empty day gives zero
    // rather than a rejection.
    assertEquals(0, history(MIDNIGHT + 2 * DAY, MIDNIGHT + 3 * DAY));
  }

  @Test
  public void sensorSendsEachReadingToJavaScript() {
    authorize(RESULT_OK);
    gFit.registerSensor();
    // The reading's time does not matter, since sensor listeners get every reading; it reaches
    // JavaScript as a StepDelta event carrying {stepDelta=7}.
    Fitness.onSteps(MIDNIGHT - DAY, 7);
    assertTrue(logged("ReactNativeJS", "emit [StepDelta, {stepDelta=7}]"));
  }

  @Test
  public void fitCallsFailWhenSignedOut() {
    // With no authorize call there is no account: the history read rejects with the
    // IllegalStateException itself, and both subscriptions only log their failure.
    assertTrue(history(0, DAY) instanceof IllegalStateException);
    gFit.startRecord();
    gFit.registerSensor();
    assertTrue(logged("GFitManager", "There was a problem subscribing."));
    assertTrue(logged("GFitManager", "Nah, something wrong with the subscription"));
  }
}
