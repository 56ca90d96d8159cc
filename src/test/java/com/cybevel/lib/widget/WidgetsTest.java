/*
 * Robolectric tests that drive each widget of this package the way a user would and check what it
 * shows or reports. Each test builds the widget in a freshly set-up Activity, or a
 * FragmentActivity where fragments are involved. It finds the widget's inner views through
 * ViewIds, then clicks them, feeds in MotionEvents through touch, or lays the widget out. Work
 * that is posted to the main looper, such as layout passes and fragment transactions, runs only
 * when idle is called, so tests call it after setContentView and before asserting on sizes,
 * children or fragments. Tests share no state; listeners write into one-element arrays that the
 * test reads afterwards.
 */
package com.cybevel.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.lib.AttrIds;
import com.cybevel.lib.ViewIds;
import com.cybevel.lib.adapter.TabFragmentPagerAdapter;
import com.cybevel.lib.tab.TabSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Points Robolectric at the plain framework Application, so no app class of its own is created for
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsTest {

    /**
     * Empty public static fragments, so a TabSpec can name them by class; the tests later tell the
     * fragment manager's instances apart only with instanceof.
     */
    public static class FirstFragment extends Fragment {
    }

    public static class SecondFragment extends Fragment {
    }

    /** Made by no other test, so the pager's adapter needs its context to load the class. */
    public static class PageFragment extends Fragment {
    }

    /**
     * Runs every task queued on the main looper up to now; without it, posted layout and fragment
     * work would not have happened when a test asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With intercept true, the event goes only to onInterceptTouchEvent, which needs a ViewGroup,
     * and the result says whether the group would take the gesture from its children; with
     * intercept false, it is dispatched like a real touch and the result says whether anything
     * handled it.
     */
    private static boolean touch(View view, int action, float x, float y, boolean intercept) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        return intercept ? ((ViewGroup) view).onInterceptTouchEvent(event) : view.dispatchTouchEvent(event);
    }

    @Test
    public void scoreViewStepsWithinItsBounds() {
        // setupActivity creates, starts and resumes a bare Activity that serves only as the
        // widget's context.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ScoreView score = new ScoreView(activity);
        score.setMinValue(0);
        score.setMaxValue(2);
        View add = score.findViewById(ViewIds.score_view_add);
        View reduce = score.findViewById(ViewIds.score_view_reduce);
        // With bounds 0 to 2 and no click yet, reduce is already disabled; two adds reach 2 and
        // disable add, and one reduce brings the value back to 1 with both buttons enabled.
        assertFalse(reduce.isEnabled());
        add.performClick();
        add.performClick();
        assertEquals(2, score.getValue());
        assertFalse(add.isEnabled());
        reduce.performClick();
        assertEquals("1", ((TextView) score.findViewById(ViewIds.score_view_text)).getText().toString());
        assertTrue(add.isEnabled() && reduce.isEnabled());
    }

    @Test
    public void radioDialogReportsTheTappedRowAndCancelOnlyCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.items = new String[] {"拍照", "从相册选择"};
        // A one-element array lets the anonymous listener store a result, since a captured local
        // must be final; -1 means the listener was never called.
        final int[] which = {-1};
        builder.listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                which[0] = position;
            }
        };
        // Each create builds a new dialog from the same builder, so the second half reuses the
        // items and the listener.
        Dialog dialog = builder.create();
        dialog.show();
        // With no title set, the title view is hidden.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.title).getVisibility());
        LinearLayout rows = (LinearLayout) dialog.findViewById(ViewIds.dialogLayout);
        // The second item is child 2 of dialogLayout, not child 1, so another view sits ahead of
        // it; the listener still gets the item index 1.
        assertEquals("从相册选择", ((TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(2).performClick();
        assertEquals(1, which[0]);
        assertFalse(dialog.isShowing());

        // Reset, so the second half proves that the ok view closes the dialog without calling the
        // listener.
        which[0] = -1;
        dialog = builder.create();
        dialog.show();
        dialog.findViewById(ViewIds.ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(-1, which[0]);
    }

    @Test
    public void swipingARowLeftOpensItsMenuAndTheMenuItemIsReported() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SwipeMenuListView list = new SwipeMenuListView(activity);
        list.setCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem();
                item.width = 100;
                item.title = "删除";
                item.titleSize = 14;
                menu.menuItems.add(item);
            }
        });
        // Both start at -1, so a click that never reaches the listener fails the asserts.
        final int[] clicked = {-1, -1};
        list.setOnMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void menuItemClick(int position, int index) {
                clicked[0] = position;
                clicked[1] = index;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("甲", "乙", "丙")));
        activity.setContentView(list);
        idle();
        // Each adapter row is wrapped in a SwipeMenuLayout; with nothing scrolled, child 1 is the
        // row at position 1.
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(1);
        // y is the vertical middle of that row in the list's coordinates, so every event of the
        // drag stays on it.
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger goes 300 → 250 → 150 and lifts at 150, which is 150 px to the left in total
        // and wider than the 100 px menu; row 0 is never touched and stays closed.
        touch(list, MotionEvent.ACTION_DOWN, 300, y, false);
        touch(list, MotionEvent.ACTION_MOVE, 250, y, false);
        touch(list, MotionEvent.ACTION_MOVE, 150, y, false);
        touch(list, MotionEvent.ACTION_UP, 150, y, false);
        assertTrue(row.isOpen());
        assertFalse(((SwipeMenuLayout) list.getChildAt(0)).isOpen());

        // Clicking the first menu item of row 1 reports position 1 and item index 0, then closes
        // the row.
        row.getMenuView().getChildAt(0).performClick();
        assertEquals(1, clicked[0]);
        assertEquals(0, clicked[1]);
        assertFalse(row.isOpen());
    }

    /** Two tabs: the given fragment, then SecondFragment. */
    private static List<TabSpec> twoTabs(Class<? extends Fragment> first) {
        // Both tabs reuse the framework's star_off and star_on drawables, so the tests need no
        // drawables of their own.
        return Arrays.asList(
                new TabSpec("首页", android.R.drawable.star_off, android.R.drawable.star_on, first),
                new TabSpec("我的", android.R.drawable.star_off, android.R.drawable.star_on, SecondFragment.class));
    }

    @Test
    public void bottomTabShowsTheFragmentOfTheTappedTab() {
        // A FragmentActivity is needed here for getSupportFragmentManager.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        BottomTab bottomTab = new BottomTab(activity);
        activity.setContentView(bottomTab);
        List<TabSpec> tabs = twoTabs(FirstFragment.class);
        bottomTab.setTabItems(activity.getSupportFragmentManager(), tabs);
        LinearLayout row = (LinearLayout) bottomTab.findViewById(ViewIds.tab);
        assertEquals("我的", ((TextView) row.getChildAt(1).findViewById(ViewIds.normal_text)).getText().toString());

        row.getChildAt(1).performClick();
        // shown holds the two Fragment objects, so the check after the rebuild reads those same
        // fragments again.
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(0) instanceof FirstFragment && shown.get(0).isHidden());
        assertTrue(shown.get(1) instanceof SecondFragment && !shown.get(1).isHidden());
        // The selected tab hides its normal_view, while the unselected tab keeps it visible.
        assertEquals(View.GONE, row.getChildAt(1).findViewById(ViewIds.normal_view).getVisibility());
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(ViewIds.normal_view).getVisibility());

        // rebuilt with fewer tabs than the selected index: the first tab shows again
        bottomTab.setTabItems(activity.getSupportFragmentManager(), tabs.subList(0, 1));
        // The same row is cleared and refilled, not appended to, and the second fragment stays in
        // the manager, only hidden.
        assertEquals(1, row.getChildCount());
        assertTrue(!shown.get(0).isHidden() && shown.get(1).isHidden());
    }

    @Test
    public void tabPagerShowsTheFragmentOfItsFirstPageAndTakesNoPages() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TabPager tabPager = new TabPager(activity);
        activity.setContentView(tabPager);
        List<TabSpec> tabs = twoTabs(PageFragment.class);
        tabPager.setPagerAdapter(new TabFragmentPagerAdapter(activity, activity.getSupportFragmentManager(), tabs));
        // The pager's fragment is only added once the queued fragment transaction and layout have
        // run.
        idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof PageFragment);
        LinearLayout row = (LinearLayout) tabPager.findViewById(ViewIds.tab);
        // One tab view is made per TabSpec.
        assertEquals(2, row.getChildCount());

        tabPager.setPagerAdapter(new TabFragmentPagerAdapter(activity, activity.getSupportFragmentManager(),
                Collections.<TabSpec>emptyList()));
        // row is the container found before the new adapter was set, so an empty adapter removes
        // its old tabs rather than replacing the container.
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void tabViewSwitchesPagesAndADoubleTapAsksTheListToScrollUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        // Three pages that are plain TextViews, each titled with its position; the tab text comes
        // from getPageTitle, so tab 1 reads "第1页".
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "第" + position + "页";
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so a view matches only its own
                // object.
                return view == object;
            }
        });
        TabView tabView = new TabView(activity);
        tabView.setViewPager(pager, true);
        // The tabs and the pager share a vertical root so both are laid out by idle.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabView);
        root.addView(pager);
        activity.setContentView(root);
        idle();
        // tabsContainer is read directly from the widget; its children are the TextViews for the
        // tabs.
        View secondTab = tabView.tabsContainer.getChildAt(1);
        assertEquals("第1页", ((TextView) secondTab).getText().toString());

        // A click on an unselected tab only switches the page, with no broadcast; a second click
        // on the tab that is now selected sends the scroll-to-top broadcast.
        secondTab.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        secondTab.performClick();
        Intent top = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action.listview.top.broadcast", top.getAction());
        // The position is put as a String, so a receiver must read it with getStringExtra.
        assertEquals("1", top.getStringExtra("position"));
    }

    @Test
    public void imageGridMakesSquareChildrenThatFillItsColumns() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The grid is asked for 4 columns but holds only 3 children, so the row is not full and
        // child 2 still gets a full column.
        HorizontalImageGrid grid = new HorizontalImageGrid(activity);
        grid.setColumnCount(4);
        for (int i = 0; i < 3; i++) {
            // The 10 × 10 params are overridden by the grid; for example, a grid 480 px wide would
            // make each child 120 × 120.
            grid.addView(new ImageView(activity), new ViewGroup.LayoutParams(10, 10));
        }
        activity.setContentView(grid);
        idle();
        View child = grid.getChildAt(2);
        // The assert uses the same integer division as its expected value, so any remainder of the
        // grid width is dropped.
        assertEquals(grid.getWidth() / 4, child.getWidth());
        assertEquals(child.getWidth(), child.getHeight());
    }

    @Test
    public void textClockShowsTheTimeInItsFormat() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SimpleTextClock clock = new SimpleTextClock(activity,
                Robolectric.buildAttributeSet().addAttribute(AttrIds.format, "yyyy-MM-dd").build());
        activity.setContentView(clock);
        idle();
        // A date-only pattern keeps this check stable unless the day changes between layout and
        // this read.
        assertEquals(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString(), clock.getText().toString());
    }

    @Test
    public void scrollViewsLeaveSidewaysDragsToTheirChildren() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // ScrollView here is this package's class, not android.widget.ScrollView, which is not
        // imported.
        ScrollView scroll = new ScrollView(activity);
        View tall = new View(activity);
        // 5000 px of content in a 400 px view leaves room to scroll down.
        tall.setMinimumHeight(5000);
        scroll.addView(tall);
        V4SwipeRefreshLayout refresh = new V4SwipeRefreshLayout(activity);
        refresh.addView(new View(activity));
        LinearLayout root = new LinearLayout(activity);
        // Width 0 with weight 1 gives each group half the row at 400 px tall.
        root.addView(scroll, new LinearLayout.LayoutParams(0, 400, 1));
        root.addView(refresh, new LinearLayout.LayoutParams(0, 400, 1));
        activity.setContentView(root);
        idle();
        for (ViewGroup group : Arrays.<ViewGroup>asList(refresh, scroll)) {
            // Down at (50, 200), then a move of 100 px sideways and 30 px down: mostly sideways,
            // so neither group intercepts, and the children keep the drag.
            touch(group, MotionEvent.ACTION_DOWN, 50, 200, true);
            assertFalse(touch(group, MotionEvent.ACTION_MOVE, 150, 230, true));
            // A fresh DOWN starts a new gesture, so nothing is carried over from the sideways one;
            // the move is 5 px sideways and 100 px vertical, up for the scroll view and down for
            // the refresh layout, and each group must take it; group.toString() names the group
            // that fails.
            touch(group, MotionEvent.ACTION_DOWN, 50, 200, true);
            assertTrue(group.toString(), touch(group, MotionEvent.ACTION_MOVE, 55, (group == scroll) ? 100 : 300, true));
        }
    }
}
