/*
 * Date strip built from a list of plan sessions. One TabPicker per session is added to a row
 * inside the custom scroll view, beneath a fixed marker view that shows the selection. Tapping a
 * bookable tab, or letting a scroll settle, snaps the row to a tab and selects it, while dragging
 * greys the marker and clears the selection. Only tabs with available tickets are tracked, so only
 * they can be snapped to or deselected. Callers call addItems before load.
 */
package elsatro.inc.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import elsatro.inc.R;
import elsatro.inc.model.PlanSession;

import java.util.ArrayList;
import java.util.List;

public class DatePickerContainer extends FrameLayout implements TabPicker.OnClickTabListener,
        CustomHorizontalScrollView.OnScrollStoppedListener, CustomHorizontalScrollView.OnScrollChangeCustomListener, View.OnTouchListener {

    public static final int INIT_LEFT_PADDING = 0;

    private Context context;
    private CustomHorizontalScrollView scrollView;
    private LinearLayout datePickerContainer;
    private FrameLayout pickerSelected;

    private List<PlanSession> planSessionList;
    private List<Integer> enabledPositions;
    /**
     * Bookable tabs in row order; enabledPositions holds their indexes in the full session list at
     * the same positions.
     */
    private List<TabPicker> tabPickerList;
    private PlanSession currentPlanSessionSelected;

    private int tabSizeWidth;
    /**
     * Becomes true once the first move of a drag has cleared the selection, so later moves in the
     * same gesture skip that step; ACTION_UP resets it.
     */
    private boolean disableOnScroll;

    int paddingLeftFirstTab;
    int paddingRightLastTab;

    public DatePickerContainer(Context context) {
        this(context, null);
    }

    public DatePickerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_date_picker, this, true);
        initViews(view);
        scrollView.setOnScrollStoppedListener(this);
        scrollView.setOnScrollChangeCustomListener(this);
        scrollView.setOnTouchListener(this);
    }

    private void initViews(View view) {
        scrollView = view.findViewById(R.id.scrollView);
        datePickerContainer = view.findViewById(R.id.datePickerContainer);
        pickerSelected = view.findViewById(R.id.pickerSelected);

        enabledPositions = new ArrayList<>();
        tabPickerList = new ArrayList<>();
    }

    public void addItems(List<PlanSession> planSessionList) {
        this.planSessionList = planSessionList;
    }

    /**
     * Posts the build to the calling thread's message queue, so the tabs appear on a later pass
     * and currentPlanSessionSelected stays null until the build runs. No list is ever cleared, so
     * each call appends another full set of tabs.
     */
    public void load() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                loadDatePicker();
            }
        });
    }

    private void loadDatePicker() {

        for (int i = 0; i < planSessionList.size(); i++) {
            TabPicker tabPicker = new TabPicker(context);
            tabPicker.setOnClickTabListener(this);
            tabPicker.addItem(planSessionList.get(i));
            tabPicker.loadTabPicker();
            // The position is the index in the full list, disabled tabs included, so scroll
            // targets count the width of every tab.
            tabPicker.setElementPosition(i);

            if (tabPicker.isHasAvailableTickets()) {
                enabledPositions.add(i);
                tabPickerList.add(tabPicker);
            }

            datePickerContainer.addView(tabPicker);

            if (planSessionList.get(i).getSession().isDefaultSession()) {
                tabPicker.setSelectedTab(true);

                currentPlanSessionSelected = planSessionList.get(i);

                // Posted so the tab has been laid out and has a width; with 100 px tabs and
                // default index 14, the row animates to 1400.
                tabPicker.post(new Runnable() {
                    @Override
                    public void run() {
                        int scrollX = tabPicker.getScrollPosition();
                        scrollView.animateScrollX(scrollX);
                    }
                });

            }

            if (i == 0) {
                pickerSelected.post(new Runnable() {
                    @Override
                    public void run() {
                        // The marker's x offset becomes the first tab's left padding, so at scroll
                        // 0 the first tab sits under the marker.
                        paddingLeftFirstTab = (int) pickerSelected.getX();
                        tabPicker.setPadding(paddingLeftFirstTab, 0, 0, 0);
                        tabSizeWidth = tabPicker.getWidth();
                    }
                });
            }

            if (i == planSessionList.size() - 1) {
                // right padding lets the last tab scroll under the selection marker
                pickerSelected.post(new Runnable() {
                    @Override
                    public void run() {
                        paddingRightLastTab = (int) pickerSelected.getX();
                        tabPicker.setPadding(0, 0, paddingRightLastTab, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onClickTabListener(View view) {

        // Only enabled tabs deliver clicks, and those are exactly the tracked bookable ones.
        // Deselection runs before the new tab is selected; in the other order it would clear the
        // tab just chosen.
        TabPicker tabPicker = (TabPicker) view;

        int scrollX = tabPicker.getScrollPosition();

        scrollView.animateScrollX(scrollX);

        disableTabPickers();

        currentPlanSessionSelected = tabPicker.getPlanSession();
        pickerSelected.setBackgroundResource(R.color.green_light);
        tabPicker.setSelectedTab(true);
        tabPicker.loadFadeInAnimation();
    }

    /**
     * Null until a default session has been loaded or a tab has been tapped or snapped to.
     */
    public PlanSession getCurrentPlanSessionSelected() {
        return currentPlanSessionSelected;
    }

    @Override
    public void onScrollStoppedListener() {

        int nearScrollX = 0;
        TabPicker nearTab = null;
        // Walks the bookable tabs from left to right and stops at the first one right of the
        // offset, choosing it or its left neighbour by distance. With bookable tabs at 0, 200 and
        // 400, offset 330 gives 400 (70 < 130) and offset 250 gives 200 (150 is not < 50). A first
        // tab at 100 with offset 20 is taken through the i == 0 branch.
        int offset = scrollView.getScrollX();

        for (int i = 0; i < tabPickerList.size(); i++) {

            int scrollX = tabPickerList.get(i).getScrollPosition();

            // Tabs at or left of the offset become the left neighbour, so the last of them is
            // chosen when no bookable tab lies right of the offset.
            if (offset >= scrollX) {
                nearScrollX = scrollX;
                nearTab = tabPickerList.get(i);
            } else {

                if (scrollX - offset < offset - nearScrollX) {
                    nearScrollX = scrollX;
                    nearTab = tabPickerList.get(i);
                } else if (i == 0) {
                    nearTab = tabPickerList.get(i);
                    nearScrollX = scrollX;
                } else {
                    // Picks the left neighbour; nearScrollX still holds its position, set on the
                    // previous iteration.
                    nearTab = tabPickerList.get(i - 1);
                }

                i = tabPickerList.size();
            }
        }

        if (nearTab != null) {
            disableTabPickers();
            nearTab.setSelectedTab(true);
            nearTab.loadFadeInAnimation();
            pickerSelected.setBackgroundResource(R.color.green_light);
            currentPlanSessionSelected = nearTab.getPlanSession();
        }

        // Runs even with no match; with an empty tab list nearScrollX is 0 and the view scrolls to
        // the start.
        scrollView.animateScrollX(nearScrollX);
    }

    private void disableTabPickers() {
        for (TabPicker tabPicker : tabPickerList) {
            if (tabPicker.isTabSelected()) {
                tabPicker.setSelectedTab(false);
                tabPicker.loadFadeInAnimation();
            }
        }
    }

    @Override
    public void onScrollChangeListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                disableOnScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The marker is greyed on every move event; the green colour returns only when a
                // tab is selected again.
                pickerSelected.setBackgroundResource(R.color.disable_tab);

                if (!disableOnScroll) {
                    disableTabPickers();
                    disableOnScroll = true;
                }
                break;
            default:
                break;
        }

        // Returning false leaves the event to the scroll view, so dragging still works and
        // ACTION_UP still starts its stop poll.
        return false;
    }
}
