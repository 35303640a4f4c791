/*
 * One selectable date tab that shows the session's weekday and date, enables itself only when the
 * session has tickets, and forwards its own clicks to a single listener. addItem must come before
 * loadTabPicker or isHasAvailableTickets. The owner sets the element position, which
 * getScrollPosition multiplies by the tab's width.
 */
package elsatro.inc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import elsatro.inc.R;
import elsatro.inc.model.PlanSession;
import elsatro.inc.utils.DateUtils;

public class TabPicker extends FrameLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout tabContainer;
    private TextView day;
    private TextView date;

    private PlanSession planSession;
    private OnClickTabListener listener;
    private int elementPosition;
    /**
     * Mirrors the selected state that setSelectedTab pushes to both text views.
     */
    private boolean isTabSelected;

    public TabPicker(Context context) {
        this(context, null);
    }

    public TabPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_tab_picker, this, true);
        initView(view);
        initListener();
    }

    private void initListener() {
        setOnClickListener(this);
    }

    private void initView(View view) {
        day = view.findViewById(R.id.day);
        date = view.findViewById(R.id.date);
    }

    public void addItem(PlanSession planSession) {
        this.planSession = planSession;
    }

    public PlanSession getPlanSession() {
        return this.planSession;
    }

    public boolean isHasAvailableTickets() {
        return planSession.getSession().isHasAvailableTickets();
    }

    /**
     * Assumes every tab has this tab's width, and before layout the width is 0, so the result is
     * 0. With width 120 and position 3 the target is 360.
     */
    public int getScrollPosition() {
        return getWidth() * getElementPosition();
    }

    public void loadTabPicker() {

        day.setText(DateUtils.getWeekDay(planSession.getDay()));
        date.setText(DateUtils.getDate(planSession.getDay()));

        checkAvailableTickets();
    }

    private void checkAvailableTickets() {
        boolean hasAvailableTickets = planSession.getSession().isHasAvailableTickets();

        day.setEnabled(hasAvailableTickets);
        date.setEnabled(hasAvailableTickets);
        // Disabling the tab itself stops its clicks from reaching the listener; the text views
        // carry the same enabled state.
        setEnabled(hasAvailableTickets);
    }

    public void setSelectedTab(boolean isSelected) {
        isTabSelected = isSelected;
        // Changes state only; callers run loadFadeInAnimation separately to animate the change.
        day.setSelected(isSelected);
        date.setSelected(isSelected);
    }

    public boolean isTabSelected(){
        return isTabSelected;
    }

    public void loadFadeInAnimation() {
        // A new Animation is loaded for each view on every call.
        day.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_animation));
        date.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_animation));
    }

    @Override
    public void onClick(View v) {
        // Passes this tab itself, since the click listener is registered on it; a listener must be
        // set before the first click.
        listener.onClickTabListener(v);
    }

    public void setElementPosition(int position) {
        elementPosition = position;
    }

    public int getElementPosition() {
        return elementPosition;
    }

    public void setOnClickTabListener(OnClickTabListener listener) {
        this.listener = listener;
    }

    public interface OnClickTabListener{
        void onClickTabListener(View view);
    }
}
