/*
 * Starts the app's launcher activity under Robolectric and checks what it does. launch() resolves
 * the package's launch intent and builds that activity through setup(). untilRestart() pumps the
 * main looper until button3 becomes visible and returns the final text of the two text views. The
 * main test then clicks restart, expecting ActivityDown to be started again and exactly one "Ads"
 * log line. A second test samples ran() 20000 times to see both ends of its range.
 */
package velteno.zak.com.dowloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivityDownTest {
    /**
     * The activity class is taken from the launch intent's component rather than named directly,
     * so this follows whatever activity the manifest marks as launcher; setup() carries it through
     * create, start and resume.
     */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("velteno.zak.com.dowloader");
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Polls at most 6000 times with a 10 ms sleep each, so about 60 s of wall time, and returns
     * whatever is shown then without failing on timeout.
     */
    static String untilRestart(Activity activity) throws InterruptedException {
        TextView count = activity.findViewById(R.id.textView2), message = activity.findViewById(R.id.textView4);
        String shown = "";
        boolean shownBeforeIdle = false;
        for (int i = 0; !shownBeforeIdle && i < 6000; i++) {
            // Visibility is read before idling, so once the button appears the loop still runs one
            // more idle, letting updates posted in the same round reach the text views.
            shownBeforeIdle = activity.findViewById(R.id.button3).getVisibility() == View.VISIBLE;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // The left operand is evaluated before the assignment, so this compares the previous
            // text with the new one and prints only on change.
            if (!shown.equals(shown = count.getText() + " " + message.getText())) {
                System.out.println(shown);
            }
        }
        return shown;
    }

    @Test
    public void launchCountsToHundredThenRestarts() throws Exception {
        ActivityDown activity = (ActivityDown) launch();
        assertNotNull(activity.getSupportActionBar());
        View restart = activity.findViewById(R.id.button3);
        assertEquals(View.INVISIBLE, restart.getVisibility());
        assertEquals("100% \nthis video is not supported  \n to download", untilRestart(activity));
        restart.performClick();
        assertEquals(ActivityDown.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Counts on InterstitialAd.show() writing one line under the "Ads" tag.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void ranReturnsZeroTo399() {
        ActivityDown activity = new ActivityDown();
        int[] seen = new int[400];
        for (int i = 0; i < 20000; i++) {
            // A value outside 0 to 399 throws ArrayIndexOutOfBoundsException and fails the test.
            seen[activity.ran()]++;
        }
        // Only the two ends are checked; with 20000 draws over 400 values each end is expected
        // about 50 times.
        assertTrue(seen[0] > 0 && seen[399] > 0);
    }

    /** Not a test: starts the app as its launcher does. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void run() throws Exception {
            Activity activity = launch();
            untilRestart(activity);
            activity.findViewById(R.id.button3).performClick();
            System.out.println("started " + shadowOf(activity).getNextStartedActivity().getComponent());
        }
    }
}
