/*
 * A bottom tab bar: it inflates a container whose ll_tabs row gets one equal-width item per
 * TabSpec, and each item holds a normal and a checked panel. setTabItems must be called before any
 * selection, because selecting uses its list and FragmentManager; it ends by selecting position 0.
 * Selection runs onPageSelected, then unCheck on the old index, then check on the new one, and
 * check calls showFragment to show that tab's Fragment in R.id.fl_content. oldPosition is shared
 * by these methods and holds the selected index, -1 before the first selection. Fragments are
 * found by a tag built from their position: each is created once, then hidden and shown.
 */
package cn.cydador.cydador.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.R;

import com.cybevel.lib.tab.TabSpec;

import java.util.List;

/**
 * 底部的Tab
 */
public class BottomTab extends LinearLayout {
    private static final String      TAG = BottomTab.class.getSimpleName();

    private Context                  context;
    private LayoutInflater           inflater;
    /**
     * One shared params object: width 0 with weight 1 gives every tab an equal share of the row.
     */
    private LinearLayout.LayoutParams tabItemLayoutParams;

    /**
     * Pixel sizes: defaults come from dimen resources and are then overridden by TabPager
     * attributes in init.
     */
    private int                           textSize, iconSize;
    private int                           textNormalColor,
            textCheckColor;

    protected LinearLayout           tabs;

    private FragmentManager          manager;
    OnPageSelectListener             onPageSelectListener;

    /**
     * Index of the tab now checked; -1 means none yet, which check, unCheck and showFragment all
     * handle.
     */
    private int                      oldPosition = -1;
    /**
     * Specs from the last setTabItems; list index equals the item's child index in tabs.
     */
    private List<TabSpec>            list;

    public BottomTab(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BottomTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Each item carries two copies of icon and title; both get the same size and text, but differ
     * in colour and icon, and check and unCheck switch which panel is visible.
     */
    private void addTab(final int position, TabSpec spec) {
        // Inflated with no parent; the layout params are given at addView from tabItemLayoutParams
        // instead.
        View tabItem = inflater.inflate(R.layout.view_bottom_tab_item, null);

        ImageView uncheckIcon = (ImageView) tabItem.findViewById(R.id.tab_icon_normal);
        TextView uncheckTxt = (TextView) tabItem.findViewById(R.id.tab_title_normal);

        ImageView checkIcon = (ImageView) tabItem.findViewById(R.id.tab_icon_checked);
        TextView checkTxt = (TextView) tabItem.findViewById(R.id.tab_title_checked);

        // One square iconSize params object serves both icons, so the two panels line up.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        uncheckIcon.setLayoutParams(params);
        checkIcon.setLayoutParams(params);

        uncheckTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        checkTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        uncheckTxt.setTextColor(textNormalColor);
        checkTxt.setTextColor(textCheckColor);

        uncheckIcon.setImageResource(spec.normalIcon);
        uncheckTxt.setText(spec.title);
        checkIcon.setImageResource(spec.checkIcon);
        checkTxt.setText(spec.title);

        tabItem.setFocusable(true);
        // The listener is built with this bar and the item's index.
        tabItem.setOnClickListener(new TabClickListener(this, position));

        // Inserting at position keeps child index equal to list index, which every
        // getChildAt(position) lookup relies on.
        tabs.addView(tabItem, position, tabItemLayoutParams);
    }

    /**
     * Same item layout as addTab, but the icons keep their natural size, both titles are hidden
     * and a BottomTabClickListener is used, so the centre tab shows only its icon.
     */
    private void addTabCenter(final int position, TabSpec spec) {
        View tabItem = inflater.inflate(R.layout.view_bottom_tab_item, null);

        ImageView uncheckIcon = (ImageView) tabItem.findViewById(R.id.tab_icon_normal);
        TextView uncheckTxt = (TextView) tabItem.findViewById(R.id.tab_title_normal);

        ImageView checkIcon = (ImageView) tabItem.findViewById(R.id.tab_icon_checked);
        TextView checkTxt = (TextView) tabItem.findViewById(R.id.tab_title_checked);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        uncheckIcon.setLayoutParams(params);
        checkIcon.setLayoutParams(params);

        uncheckIcon.setImageResource(spec.normalIcon);
        checkIcon.setImageResource(spec.checkIcon);

        uncheckTxt.setVisibility(View.GONE);
        checkTxt.setVisibility(View.GONE);

        tabItem.setFocusable(true);
        tabItem.setOnClickListener(new BottomTabClickListener(this, position));

        tabs.addView(tabItem, position, tabItemLayoutParams);
    }

    /**
     * Resource values are loaded first as defaults; each TabPager attribute replaces its default
     * only when set in XML or style.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        textSize = (int) context.getResources().getDimension(R.dimen.bottom_tab_txt_size);
        iconSize = (int)context.getResources().getDimension(R.dimen.bottom_tab_icon_size);
        textNormalColor = context.getResources().getColor(R.color.un_check_bottom_tab);
        textCheckColor = context.getResources().getColor(R.color.check_bottom_tab);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabPager, defStyle, 0);
        textSize = (int)array.getDimension(R.styleable.TabPager_tab_txt_size, textSize);
        iconSize = (int)array.getDimension(R.styleable.TabPager_tab_icon_size, iconSize);
        textNormalColor = array.getColor(R.styleable.TabPager_tab_normal_txt_color, textNormalColor);
        textCheckColor = array.getColor(R.styleable.TabPager_tab_check_txt_color, textCheckColor);

        array.recycle();

        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(this.context);

        // Inflating with this as root makes the layout's views children of the bar, so ll_tabs can
        // be found in them.
        View view = inflater.inflate(R.layout.view_bottom_tabs, this);
        tabs = (LinearLayout) view.findViewById(R.id.ll_tabs);

        tabItemLayoutParams  = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT, 1);
    }

    /**
     * Tags depend only on position, e.g. position 2 gives "cn.cydador.cydador.widget.main[2]", and
     * -1 gives a tag that matches no added fragment.
     */
    private String makeFragmentTag(int position) {
        return "cn.cydador.cydador.widget.main" + "[" + position + "]";
    }

    /**
     * Negative positions are ignored. The fragment is shown before oldPosition is updated, because
     * showFragment hides the fragment at oldPosition and returns early when the two are equal.
     */
    protected void check(int checkPosition) {
        Log.i(TAG, "check position=" + checkPosition);
        if (checkPosition >= 0) {
            View tabItem = tabs.getChildAt(checkPosition);
            LinearLayout uncheckPanel = (LinearLayout) tabItem.findViewById(R.id.tab_panel_normal);
            LinearLayout checkPanel = (LinearLayout) tabItem.findViewById(R.id.tab_panel_check);

            uncheckPanel.setVisibility(View.GONE);
            checkPanel.setVisibility(View.VISIBLE);
            // 设置底部Fragment
            showFragment(checkPosition);
            oldPosition = checkPosition;
        }
    }

    public LinearLayout getTabs() {
        return tabs;
    }

    /**
     * Returns the badge count only while the badge is visible and has text, else 0; e.g. after
     * showTip(1, 5) it returns 5, and after hiddenTip(1) it returns 0 although the text remains.
     */
    public int getTipNumber(int position) {
        View tabItem = tabs.getChildAt(position);
        TextView textView = (TextView)tabItem.findViewById(R.id.tv_tip);
        String tipStr = textView.getText().toString();
        if (textView.getVisibility() == VISIBLE && !TextUtils.isEmpty(tipStr)) {
            return Integer.valueOf(tipStr);
        }
        return 0;
    }

    public void hiddenTip(int position) {
        View tabItem = tabs.getChildAt(position);
        View textView = tabItem.findViewById(R.id.tv_tip);
        textView.setVisibility(GONE);
    }

    /**
     * Picking the tab already checked unchecks and rechecks it, and showFragment then returns
     * early since the position equals oldPosition.
     */
    protected void onPageSelected(int position) {
        Log.i(TAG, "onPageSelected position=" + position);

        unCheck(oldPosition);
        check(position);
    }

    public void selectItem(final int position) {
        onPageSelected(position);
    }

    /**
     * 为外部提供监听事件
     */
    public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
        this.onPageSelectListener = onPageSelectListener;
    }

    public void setTabItems(FragmentManager fm, List<TabSpec> list) {
        setTabItems(fm, list, false);
    }

    /**
     * Replaces the specs and manager and rebuilds all items. With isCenterIcon the item at size/2
     * becomes icon-only: 5 tabs make index 2 the middle, while 4 tabs also pick index 2, the
     * third.
     */
    public void setTabItems(FragmentManager fm, List<TabSpec> list, boolean isCenterIcon) {

        this.list = list;
        this.manager = fm;

        tabs.removeAllViews();

        if (isCenterIcon) {
            int center = list.size()/2;
            for (int i = 0; i < list.size(); ++i) {
                TabSpec tabSpec = list.get(i);
                if (i == center) {
                    addTabCenter(i, tabSpec);
                } else {
                    addTab(i, tabSpec);
                }
            }
        } else {
            int pos = 0;
            for (TabSpec tabSpec : list) {
                addTab(pos++, tabSpec);
            }
        }

        onPageSelected(0);
    }

    /**
     * A tag lookup decides between first creation, which instantiates fragmentClass and adds it to
     * fl_content under the tag, and a later show of the existing one. The previous tab's fragment
     * loses its menu and user-visible hint and is hidden, so every fragment stays attached.
     */
    protected void showFragment(int showPosition) {
        if (showPosition == oldPosition) {
            return;
        }

        TabSpec newTab = list.get(showPosition);

        String fragmentTag = makeFragmentTag(showPosition);
        Fragment toShowFragment = manager.findFragmentByTag(fragmentTag);
        Fragment toHideFragment = manager.findFragmentByTag(makeFragmentTag(oldPosition));

        FragmentTransaction ft = manager.beginTransaction();

        if (toShowFragment == null) {
            toShowFragment = Fragment.instantiate(getContext(), newTab.fragmentClass.getName());
            ft.add(R.id.fl_content, toShowFragment, fragmentTag);
        } else {
            ft.show(toShowFragment);
        }

        if (toHideFragment != null) {
            toHideFragment.setMenuVisibility(false);
            toHideFragment.setUserVisibleHint(false);
            ft.hide(toHideFragment);
        }

        // commitAllowingStateLoss lets the switch commit even after state is saved;
        // executePendingTransactions applies it at once, so the fragment is added before its hints
        // are set.
        ft.commitAllowingStateLoss();
        manager.executePendingTransactions();

        toShowFragment.setMenuVisibility(true);
        toShowFragment.setUserVisibleHint(true);
    }

    /**
     * Makes the badge visible and shows the number as decimal text, which getTipNumber parses
     * back.
     */
    public void showTip(int position, int number) {
        View tabItem = tabs.getChildAt(position);
        TextView textView = (TextView)tabItem.findViewById(R.id.tv_tip);
        textView.setVisibility(VISIBLE);
        textView.setText(number + "");
    }

    /**
     * Restores the normal panel of the tab at checkPosition; -1 before the first selection falls
     * through the bounds check.
     */
    protected void unCheck(int checkPosition) {
        Log.i(TAG, "unCheck position=" + checkPosition);
        // A later setTabItems with fewer tabs leaves no tab at the old position to uncheck.
        if (checkPosition >= 0 && checkPosition < tabs.getChildCount()) {
            View lastTabItem = tabs.getChildAt(checkPosition);
            LinearLayout uncheckPanel = (LinearLayout) lastTabItem.findViewById(R.id.tab_panel_normal);
            LinearLayout checkPanel = (LinearLayout) lastTabItem.findViewById(R.id.tab_panel_check);

            uncheckPanel.setVisibility(View.VISIBLE);
            checkPanel.setVisibility(View.GONE);
        }
    }
}
