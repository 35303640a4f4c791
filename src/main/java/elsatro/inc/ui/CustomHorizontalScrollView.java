/*
 * Horizontal scroll view that reports when a drag and its fling have come to rest, and that can
 * animate to a given offset. On ACTION_UP, onTouchEvent records scrollX and posts a polling
 * Runnable. The Runnable reposts itself while scrollX keeps changing and calls the stop listener
 * once it does not. A second listener is called from onScrollChanged on every scroll change. Each
 * listener is a single slot, so its setter replaces any earlier one.
 */
package elsatro.inc.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    public static final String TAG = "CustomHorizontalScrollView";
    /**
     * Poll period in milliseconds, which is also the delay before the first check after release.
     */
    private int checkInterval = 100;
    /**
     * The scrollX seen at the previous poll; the Runnable compares against it and refreshes it on
     * each repost.
     */
    private int initialPosition;
    private Runnable scrollerTask;
    private OnScrollStoppedListener listener;
    private OnScrollChangeCustomListener onScrollChangeCustomListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);

        initScrollEndController();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initScrollEndController();
    }

    /**
     * Polls scrollX every checkInterval ms after the finger lifts; the scroll counts as stopped
     * only when two readings 100 ms apart match, which covers the fling that continues after
     * ACTION_UP.
     */
    private void initScrollEndController() {
        scrollerTask = new Runnable() {

            public void run() {

                int newPosition = getScrollX();
                if (initialPosition - newPosition == 0) {//has stopped
                    if (listener != null) {
                        listener.onScrollStoppedListener();
                    }
                } else {
                    // The view is still moving, e.g. 0 and then 180 while a fling runs, so it
                    // keeps 180 and checks again one interval later.
                    initialPosition = getScrollX();
                    CustomHorizontalScrollView.this.postDelayed(scrollerTask, checkInterval);
                }
            }
        };
    }

    private void startScrollerTask() {
        initialPosition = getScrollX();
        // A release before the last fling settled restarts the one poll instead of adding another.
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, checkInterval);
    }

    /**
     * Animates the scrollX property to the target over 300 ms through the View's scrollX setter;
     * the empty listener adds no behaviour. Scrolling driven from here does not start the stop
     * poll, which only begins on ACTION_UP, so a snap animation triggers no further stop callback.
     */
    public void animateScrollX(int scrollX) {
        ObjectAnimator xTranslate = ObjectAnimator.ofInt(this, "scrollX", scrollX);

        AnimatorSet animators = new AnimatorSet();
        animators.setDuration(300);
        animators.playTogether(xTranslate);

        animators.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animators.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                startScrollerTask();
                break;
            default:
                break;
        }

        // The superclass still handles every event, so normal dragging and flinging are unchanged.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeCustomListener != null) {
            onScrollChangeCustomListener.onScrollChangeListener();
        }
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        this.listener = listener;
    }

    public void setOnScrollChangeCustomListener(OnScrollChangeCustomListener onScrollChangeCustomListener) {
        this.onScrollChangeCustomListener = onScrollChangeCustomListener;
    }

    public interface OnScrollStoppedListener {
        void onScrollStoppedListener();
    }

    public interface OnScrollChangeCustomListener {
        void onScrollChangeListener();
    }
}
