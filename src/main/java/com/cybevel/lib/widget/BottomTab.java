/*
 * Bottom tab bar that builds one clickable item for each TabSpec and switches fragments in a
 * container as the selected tab changes. setTabItems must be called first: it stores the
 * FragmentManager and the list, rebuilds the item views and selects index 0. A selection goes
 * through onPageSelected. It calls unCheck to give the old item its normal look, then check to
 * show the checked look and call showFragment. showFragment adds or shows the fragment tagged with
 * the new position and hides the previous one. oldPosition holds the last selected index and is
 * shared by these steps.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.lib.ColorIds;
import com.cybevel.lib.DimenIds;
import com.cybevel.lib.LayoutIds;
import com.cybevel.lib.StyleableIds;
import com.cybevel.lib.ViewIds;
import com.cybevel.lib.tab.TabSpec;

import java.util.List;

public class BottomTab extends LinearLayout {

    private static final String TAG = BottomTab.class.getSimpleName();

    /**
     * Stays null until setTabItems is called, so check and showFragment cannot run before that;
     * item index i always corresponds to list.get(i).
     */
    private List<TabSpec> list;

    private FragmentManager manager;

    private LayoutInflater inflater;

    /**
     * Row of tab item views, taken from the bottom_tab layout; the child at each index is the item
     * for that list position.
     */
    protected LinearLayout tabs;

    private Context context;

    /**
     * Zero width with weight 1 makes all items share the row width equally.
     */
    private LayoutParams tabItemLayoutParams;

    /**
     * Size in pixels, because it is read with getDimension and applied with COMPLEX_UNIT_PX.
     */
    private int textSize;

    private int iconSize;

    private int textNormalColor;

    private int textCheckColor;

    /**
     * -1 means no tab has been selected yet; check and unCheck ignore negative positions.
     */
    private int oldPosition = -1;

    /**
     * Set through setOnPageSelectListener; package-private, so classes in this package can reach
     * it.
     */
    OnPageSelectListener onPageSelectListener;

    /**
     * Each constructor calls init after super, so resources and the inflated layout are ready
     * before setTabItems is called.
     */
    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public BottomTab(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void addTab(int pos, TabSpec tabSpec) {
        // Each item has a normal and a checked image and text; check and unCheck switch between
        // them by toggling their parent containers.
        View view = inflater.inflate(LayoutIds.tab_item, null);
        ImageView normalImg = (ImageView) view.findViewById(ViewIds.normal_img);
        TextView normalText = (TextView) view.findViewById(ViewIds.normal_text);
        ImageView checkImg = (ImageView) view.findViewById(ViewIds.check_img);
        TextView checkText = (TextView) view.findViewById(ViewIds.check_text);
        // The icons get a square iconSize by iconSize box, in pixels.
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        normalImg.setLayoutParams(params);
        checkImg.setLayoutParams(params);
        normalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        checkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        normalText.setTextColor(textNormalColor);
        checkText.setTextColor(textCheckColor);
        normalImg.setImageResource(tabSpec.normalIcon);
        normalText.setText(tabSpec.title);
        checkImg.setImageResource(tabSpec.checkIcon);
        checkText.setText(tabSpec.title);
        view.setFocusable(true);
        // The item's index is fixed into its listener when the item is built, which is why
        // setTabItems rebuilds all items whenever the list changes.
        view.setOnClickListener(new OnTabClickListener(this, pos));
        tabs.addView(view, pos, tabItemLayoutParams);
    }

    private void addTabCenter(int pos, TabSpec tabSpec) {
        View view = inflater.inflate(LayoutIds.tab_item, null);
        ImageView normalImg = (ImageView) view.findViewById(ViewIds.normal_img);
        TextView normalText = (TextView) view.findViewById(ViewIds.normal_text);
        ImageView checkImg = (ImageView) view.findViewById(ViewIds.check_img);
        TextView checkText = (TextView) view.findViewById(ViewIds.check_text);
        // The center item shows only its icons, at their natural size, with both texts hidden, and
        // it gets its own listener class.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        normalImg.setLayoutParams(params);
        checkImg.setLayoutParams(params);
        normalImg.setImageResource(tabSpec.normalIcon);
        checkImg.setImageResource(tabSpec.checkIcon);
        normalText.setVisibility(View.GONE);
        checkText.setVisibility(View.GONE);
        view.setFocusable(true);
        view.setOnClickListener(new OnCenterTabClickListener(this, pos));
        tabs.addView(view, pos, tabItemLayoutParams);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The resource values are defaults. XML attributes read below override them, and the
        // TypedArray falls back to these values when an attribute is absent.
        textSize = (int) context.getResources().getDimension(DimenIds.tab_pager_text_size);
        // getDimension returns pixels as a float and the cast truncates, so 12.6 becomes 12.
        iconSize = (int) context.getResources().getDimension(DimenIds.tab_pager_icon_size);
        textNormalColor = context.getResources().getColor(ColorIds.tab_pager_text_normal);
        textCheckColor = context.getResources().getColor(ColorIds.tab_pager_text_check);
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.TabPager, defStyle, 0);
        textSize = (int) array.getDimension(StyleableIds.TabPager_tabTextSize, textSize);
        iconSize = (int) array.getDimension(StyleableIds.TabPager_tabIconSize, iconSize);
        textNormalColor = array.getColor(StyleableIds.TabPager_textNormalColor, textNormalColor);
        textCheckColor = array.getColor(StyleableIds.TabPager_textCheckColor, textCheckColor);
        // The TypedArray has to be recycled, and only after every value has been read from it.
        array.recycle();
        this.context = context;
        this.setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // findViewById searches the newly added children.
        tabs = (LinearLayout) inflater.inflate(LayoutIds.bottom_tab, this).findViewById(ViewIds.tab);
        tabItemLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    private String makeFragmentTag(int pos) {
        // Fragments are keyed by index only; for example, position 2 always maps to the same tag,
        // so a rebuilt list reuses any fragment already held under that index's tag.
        return "com.cybevel.lib.widget.fragment.main[" + pos + "]";
    }

    protected void check(int position) {
        Log.i(TAG, "check position=" + position);
        // The position must also be below the item count, because getChildAt returns null past the
        // end.
        if (position >= 0) {
            View check = tabs.getChildAt(position);
            LinearLayout normalView = (LinearLayout) check.findViewById(ViewIds.normal_view);
            LinearLayout checkView = (LinearLayout) check.findViewById(ViewIds.check_view);
            normalView.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
            // showFragment runs before oldPosition is updated because it compares the new position
            // with the old one and hides the old fragment.
            showFragment(position);
            oldPosition = position;
        }
    }

    protected void onPageSelected(int pos) {
        Log.i(TAG, "onPageSelected position=" + pos);
        // The old item is restored first, so at most one item shows its checked look at a time.
        this.unCheck(oldPosition);
        this.check(pos);
    }

    public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
        this.onPageSelectListener = onPageSelectListener;
    }

    public void setTabItems(FragmentManager manager, List<TabSpec> list) {
        this.setTabItems(manager, list, false);
    }

    public void setTabItems(FragmentManager manager, List<TabSpec> list, boolean isCenter) {
        this.list = list;
        this.manager = manager;
        // oldPosition is not reset here, so after a rebuild the previous index is unchecked and
        // its fragment hidden. If the new list is shorter, unCheck skips that index.
        tabs.removeAllViews();
        if (isCenter) {
            // The middle index is size/2: five tabs give index 2, the third tab, and four tabs
            // also give index 2, the third tab.
            int pos = list.size() / 2;
            for (int i = 0; i < list.size(); i++) {
                TabSpec tabSpec = list.get(i);
                if (i == pos) {
                    this.addTabCenter(i, tabSpec);
                } else {
                    this.addTab(i, tabSpec);
                }
            }
        } else {
            int pos = 0;
            for (TabSpec tabSpec : list) {
                this.addTab(pos, tabSpec);
                pos++;
            }
        }
        // The list must hold at least one tab, because selecting index 0 reads the first child
        // view.
        this.onPageSelected(0);
    }

    protected void showFragment(int position) {
        // Selecting the tab that is already selected changes no fragments.
        if (position != oldPosition) {
            TabSpec tabSpec = list.get(position);
            String tag = this.makeFragmentTag(position);
            Fragment newFragment = manager.findFragmentByTag(tag);
            // When oldPosition is -1, the tag ends in [-1], so no fragment is found and nothing is
            // hidden on the first selection.
            Fragment oldFragment = manager.findFragmentByTag(this.makeFragmentTag(oldPosition));
            FragmentTransaction ft = manager.beginTransaction();
            if (newFragment == null) {
                // The fragment is created from the TabSpec class name and added to the tab_content
                // container under its position tag, so later selections find it and show it
                // instead of creating it again.
                newFragment = Fragment.instantiate(this.getContext(), tabSpec.fragmentClass.getName());
                ft.add(ViewIds.tab_content, newFragment, tag);
            } else {
                ft.show(newFragment);
            }
            if (oldFragment != null) {
                // The hidden fragment's menu and user-visible hint are turned off, and the new
                // fragment's are turned on after the commit.
                oldFragment.setMenuVisibility(false);
                oldFragment.setUserVisibleHint(false);
                ft.hide(oldFragment);
            }
            // commitAllowingStateLoss lets the switch happen even after the activity state has
            // been saved; the change may then be lost if that state is restored.
            ft.commitAllowingStateLoss();
            // Runs the transaction now so newFragment is attached before its visibility hints are set.
            manager.executePendingTransactions();
            newFragment.setMenuVisibility(true);
            newFragment.setUserVisibleHint(true);
        }
    }

    protected void unCheck(int position) {
        Log.i(TAG, "unCheck position=" + position);
        // Out-of-range positions, such as -1 or an index past a shorter rebuilt list, are ignored.
        if (position >= 0 && position < tabs.getChildCount()) {
            View check = tabs.getChildAt(position);
            LinearLayout normalView = (LinearLayout) check.findViewById(ViewIds.normal_view);
            LinearLayout checkView = (LinearLayout) check.findViewById(ViewIds.check_view);
            normalView.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.GONE);
        }
    }
}
