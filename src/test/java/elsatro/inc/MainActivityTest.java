/*
 * Robolectric tests that drive MainActivity with touch events sent to the scroll view and check
 * which date tab ends up under the fixed marker. Each test begins from the settled state built in
 * start(). tap() and drag() feed MotionEvents through touch(), and idle() runs the queued
 * main-looper work that settles the strip. assertUnderMarker() then checks scroll offset, marker
 * alignment, selection and marker colour together.
 */
package elsatro.inc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import elsatro.inc.ui.CustomHorizontalScrollView;
import elsatro.inc.ui.DatePickerContainer;
import elsatro.inc.ui.TabPicker;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private DatePickerContainer datePicker;
    private CustomHorizontalScrollView scrollView;
    private LinearLayout tabs;
    private View marker;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-looper work so the views are read in their settled start state.
        idle();
        datePicker = activity.findViewById(R.id.datePicker);
        scrollView = activity.findViewById(R.id.scrollView);
        tabs = activity.findViewById(R.id.datePickerContainer);
        marker = activity.findViewById(R.id.pickerSelected);
    }

    @Test
    public void startShowsThirtyDaysWithTheDefaultSessionUnderTheMarker() {
        assertEquals(30, tabs.getChildCount());
        assertEquals("Mon", text(0, R.id.day));
        assertEquals("1 Sep", text(0, R.id.date));
        assertEquals("30 Sep", text(29, R.id.date));
        for (int i = 0; i < 30; i++) {
            // Index i is day i+1 of September, so even indices (1, 3 ... 29 Sep) are enabled and
            // odd ones are disabled; only index 14, 15 Sep, starts selected.
            assertEquals(i % 2 == 0, tab(i).isEnabled());
            assertEquals(i % 2 == 0, tab(i).findViewById(R.id.date).isEnabled());
            assertEquals(i == 14, tab(i).isTabSelected());
        }
        assertUnderMarker(14);
        assertEquals(140915, datePicker.getCurrentPlanSessionSelected().getDay());
    }

    @Test
    public void tapSelectsABookableTabAndIgnoresOneWithoutTickets() {
        // Painted the disabled colour first, so the green check below proves the tap recoloured
        // the marker.
        marker.setBackgroundResource(R.color.disable_tab);

        tap(16);

        assertUnderMarker(16);
        assertEquals(activity.getColor(R.color.green_light), markerColor());
        assertFalse(tab(14).isTabSelected());
        assertTrue(tab(16).findViewById(R.id.day).isSelected());
        assertSame(tab(16).getPlanSession(), datePicker.getCurrentPlanSessionSelected());

        // Index 17 is 18 Sep, an odd index and so disabled.
        tap(17);

        assertUnderMarker(16);
        assertFalse(tab(17).isTabSelected());
        assertSame(tab(16).getPlanSession(), datePicker.getCurrentPlanSessionSelected());
    }

    @Test
    public void releaseSnapsToTheNearestBookableTab() {
        // Drag distances are counted in this width, taking every tab to be as wide as 15 Sep's.
        int tabWidth = tab(14).getWidth();

        // Stops a little right of 15 Sep: back to it.
        drag(tabWidth / 2);
        assertUnderMarker(14);
        // Stops nearer 17 Sep than 15 Sep: on to the right neighbour.
        drag(tabWidth + tabWidth / 2);
        assertUnderMarker(16);
        // Stops a little right of 27 Sep, with 29 Sep, the last bookable day, the next one right.
        drag(10 * tabWidth + tabWidth / 2);
        assertUnderMarker(26);
        // Stops at the end of the strip, right of 29 Sep, the last bookable day.
        drag(tabs.getWidth());
        assertUnderMarker(28);
        assertEquals(140929, datePicker.getCurrentPlanSessionSelected().getDay());
    }

    /** Drags the strip left by about dx, checks the marker and selection mid-drag, and releases. */
    private void drag(int dx) {
        long down = SystemClock.uptimeMillis();
        // Starts 10 px in from the right edge so the finger has room to move left.
        int x = scrollView.getWidth() - 10;
        int y = tab(0).getHeight() / 2;
        touch(down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            // Moves left in ten equal steps to dx + 50 px; with dx = 100 the finger sits 15, 30
            // ... 150 px left of x.
            touch(down, down + step * 10, MotionEvent.ACTION_MOVE, x - (dx + 50) * step / 10, y);
        }
        assertEquals(activity.getColor(R.color.disable_tab), markerColor());
        for (int i = 0; i < 30; i++) {
            assertFalse(tab(i).isTabSelected());
        }
        // The last move repeats the final x, so the release adds no movement; an unchanged scrollX
        // after ACTION_UP shows the snap waits for idle().
        int stoppedAt = scrollView.getScrollX();
        touch(down, down + 500, MotionEvent.ACTION_MOVE, x - dx - 50, y);
        touch(down, down + 600, MotionEvent.ACTION_UP, x - dx - 50, y);
        assertEquals(stoppedAt, scrollView.getScrollX());
        idle();
    }

    private void tap(int index) {
        // Converts the tab's content-space left edge to view space and aims at its centre: left
        // 700, scroll 600, width 100 gives x = 150.
        int x = tab(index).getLeft() - scrollView.getScrollX() + tab(index).getWidth() / 2;
        int y = tab(index).getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x, y);
        // Up comes 50 ms after down at the same point, with no move between.
        touch(down, down + 50, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private void touch(long down, long time, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        scrollView.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    private void assertUnderMarker(int index) {
        assertEquals(tab(index).getScrollPosition(), scrollView.getScrollX());
        // The marker must sit at the tab's padded left edge, measured in view space.
        assertEquals((int) marker.getX(), tab(index).getLeft() + tab(index).getPaddingLeft()
                - scrollView.getScrollX());
        assertTrue(tab(index).isTabSelected());
        assertSame(tab(index).getPlanSession(), datePicker.getCurrentPlanSessionSelected());
        assertEquals(activity.getColor(R.color.green_light), markerColor());
    }

    private int markerColor() {
        // Holds while the background is a plain colour, as setBackgroundResource with a colour
        // resource gives.
        return ((ColorDrawable) marker.getBackground()).getColor();
    }

    private TabPicker tab(int index) {
        return (TabPicker) tabs.getChildAt(index);
    }

    private String text(int index, int id) {
        return ((TextView) tab(index).findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the paused main looper by two seconds, running delayed posts and animations due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
