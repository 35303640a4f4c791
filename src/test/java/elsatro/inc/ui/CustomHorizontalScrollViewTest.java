/*
 * Checks both constructors of CustomHorizontalScrollView: a programmatic scroll fires the change
 * listener but not the stop listener, and a touch release followed by idle fires the stop listener
 * exactly once.
 */
package elsatro.inc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import elsatro.inc.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomHorizontalScrollViewTest {

    @Test
    public void reportsChangesAndTheStopAfterARelease() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-argument constructor is the code path; a layout inflates through the two-argument one.
        for (CustomHorizontalScrollView view : new CustomHorizontalScrollView[]{
                new CustomHorizontalScrollView(activity), new CustomHorizontalScrollView(activity, null)}) {
            View content = new View(activity);
            // Content 2000 px wide leaves room for the scroll to 300.
            content.setMinimumWidth(2000);
            content.setMinimumHeight(100);
            view.addView(content);
            // Attaching the view lets it measure and lay out before scrolling.
            activity.setContentView(view);
            // One-element arrays act as counters the lambdas can change.
            int[] changes = {0};
            int[] stops = {0};
            view.setOnScrollChangeCustomListener(() -> changes[0]++);
            view.setOnScrollStoppedListener(() -> stops[0]++);
            idle();

            view.animateScrollX(300);
            idle();
            assertEquals(300, view.getScrollX());
            assertTrue(changes[0] > 0);
            // No stop yet: the animated scroll had no touch release before it.
            assertEquals(0, stops[0]);

            long down = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 50, 50, 0));
            // A down and up at one point with no moves triggers the single stop report once queued
            // work runs.
            idle();
            assertEquals(1, stops[0]);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
