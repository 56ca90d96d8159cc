/*
 * Combines a ViewPager with a strip of equally wide tabs built from a TabFragmentPagerAdapter's
 * TabSpec list, and keeps the strip in step with paging. init reads sizes and colours, inflates
 * the pager layout into this view and listens for page changes. setPagerAdapter then rebuilds the
 * tabs and checks tab 0. While a page is dragged, onPageScrolled fades the normal layer of the two
 * tabs involved, and onPageSelected moves the check, with oldPosition as the shared record of
 * which tab is checked.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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
import com.cybevel.lib.adapter.TabFragmentPagerAdapter;
import com.cybevel.lib.tab.TabSpec;

/**
 * TabPager
 * 
 * <pre>
 * 实现Tab切换（基于ViewPager+LinearLayout实现，
 * 既实现原有Tab的切换功能，又实现配合ViewPager时的联动效果
 * </pre>
 */
public class TabPager extends LinearLayout implements OnPageChangeListener {

    protected final String TAG = getClass().getSimpleName();

    // 上一个位置
    protected int oldPosition = -1;
    // Tab字体的大小
    private int textSize;
    // Tab图标的大小
    private int iconSize;
    // 未选中的字体的颜色
    private int textNormalColor;
    // 已选中字体的颜色
    private int textCheckColor;

    private LayoutInflater inflater;

    protected ViewPager viewPager;
    protected LinearLayout tabs;

    private Context context;
    /**
     * Width 0 with weight 1 makes every tab share the strip's width equally.
     */
    private LinearLayout.LayoutParams tabItemLayoutParams;

    public TabPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public TabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TabPager(Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * 添加Tab项
     * 
     * @param position
     * @param tabSpec
     */
    private void addTab(int position, TabSpec tabSpec) {
        // Inflated without a parent; its size comes from tabItemLayoutParams when it is added
        // below.
        View view = inflater.inflate(LayoutIds.tab_item, null);
        ImageView normalImg = (ImageView) view.findViewById(ViewIds.normal_img);
        TextView normalText = (TextView) view.findViewById(ViewIds.normal_text);
        ImageView checkImg = (ImageView) view.findViewById(ViewIds.check_img);
        TextView checkText = (TextView) view.findViewById(ViewIds.check_text);
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        normalImg.setLayoutParams(params);
        checkImg.setLayoutParams(params);
        // textSize was read with getDimension, so it is already in pixels and is set with the px
        // unit.
        normalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        checkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        normalText.setTextColor(textNormalColor);
        checkText.setTextColor(textCheckColor);
        normalImg.setImageResource(tabSpec.normalIcon);
        normalText.setText(tabSpec.title);
        checkImg.setImageResource(tabSpec.checkIcon);
        checkText.setText(tabSpec.title);
        view.setFocusable(true);
        // The listener holds this pager and the tab's index.
        view.setOnClickListener(new TabClickListener(this, position));
        tabs.addView(view, position, tabItemLayoutParams);
    }

    /**
     * 设置View的透明度
     * 
     * @param position 对应的View位置
     * @param alpha Alpha值
     */
    private void alphaView(int position, float alpha) {
        // Skips indexes past the last tab, as when onPageScrolled asks for position + 1 while on
        // the last page.
        if (position < tabs.getChildCount()) {
            LinearLayout normalview = (LinearLayout) tabs.getChildAt(position).findViewById(ViewIds.normal_view);
            // Made visible again because check hides the normal layer of the checked tab.
            normalview.setVisibility(View.VISIBLE);
            normalview.setAlpha(alpha);
        }
    }

    /**
     * 初始化
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 默认值
        textSize = (int) context.getResources().getDimension(DimenIds.tab_pager_text_size);
        iconSize = (int) context.getResources().getDimension(DimenIds.tab_pager_icon_size);
        textNormalColor = context.getResources().getColor(ColorIds.tab_pager_text_normal);
        textCheckColor = context.getResources().getColor(ColorIds.tab_pager_text_check);
        // 自定义属性
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TabPager, defStyle, 0);
        textSize = (int) a.getDimension(StyleableIds.TabPager_tabTextSize, textSize);
        iconSize = (int) a.getDimension(StyleableIds.TabPager_tabIconSize, iconSize);
        textNormalColor = a.getColor(StyleableIds.TabPager_textNormalColor, textNormalColor);
        textCheckColor = a.getColor(StyleableIds.TabPager_textCheckColor, textCheckColor);
        // The TypedArray must be released after reading.
        a.recycle();

        this.context = context;
        this.setOrientation(VERTICAL);

        inflater = LayoutInflater.from(context);
        // Inflated with this as root, so the layout's children become this view's children and
        // both lookups below find them.
        View pager = inflater.inflate(LayoutIds.tab_pager, this);
        viewPager = (ViewPager) pager.findViewById(ViewIds.viewpager);
        tabs = (LinearLayout) pager.findViewById(ViewIds.tab);
        tabItemLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 当适配器改变时，需要执行该操作
     */
    private void notifyDataSetChanged() {
        // All tabs are rebuilt from scratch, so tab indexes always match adapter positions.
        tabs.removeAllViews();
        // 旧的Tab已被移除，不再有选中位置
        oldPosition = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        if (adapter instanceof TabFragmentPagerAdapter) {
            TabFragmentPagerAdapter tabAdapter = (TabFragmentPagerAdapter) adapter;
            for (int i = 0; i < count; i++) {
                addTab(i, tabAdapter.tabs.get(i));
            }
            // Selects tab 0 by hand so the rebuilt strip starts with it checked; with no pages
            // nothing is selected. Any adapter other than TabFragmentPagerAdapter leaves the strip
            // empty.
            if (count > 0) {
                onPageSelected(0);
            }
        }
    }

    /**
     * 选中指定位置的TabView
     * 
     * @param position
     */
    protected void check(int position) {
        // Only non-negative indexes act, and they must name an existing tab.
        if (position >= 0) {
            LinearLayout normalview = (LinearLayout) tabs.getChildAt(position).findViewById(ViewIds.normal_view);
            normalview.setAlpha(1);
            normalview.setVisibility(View.GONE);
            oldPosition = position;
        }
    }

    /**
     * 获取PagerAdapter
     * 
     * @return
     */
    public TabFragmentPagerAdapter getPagerAdapter() {
        // The cast holds when the adapter was set through setPagerAdapter.
        return (TabFragmentPagerAdapter) viewPager.getAdapter();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i(TAG, "onPageScrolled position=" + position + ",positionOffset=" + positionOffset + ",positionOffsetPixels="
                + positionOffsetPixels);
        // Example: dragging from page 0 at positionOffset 0.25 sets tab 1's normal layer to alpha
        // 0.75 and tab 0's to 0.25; at offset 0, tab 0 is fully faded and tab 1 fully opaque, and
        // both layers are made visible even on the checked tab.
        alphaView(position + 1, 1 - positionOffset);
        alphaView(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Uncheck runs first, so selecting the already checked tab still ends with it checked: its
        // layer is shown, then hidden again.
        uncheck(oldPosition);
        check(position);
    }

    /**
     * 设置PagerAdapter
     * 
     * @param adapter
     */
    public void setPagerAdapter(TabFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Tabs are rebuilt after the adapter is set because notifyDataSetChanged reads the count
        // and specs from the pager's adapter.
        notifyDataSetChanged();
    }

    /**
     * 取消选中的那个TabView
     * 
     * @param oldPosition
     */
    protected void uncheck(int oldPosition) {
        // The value -1, meaning nothing is checked, is skipped; otherwise the layer is reset to
        // opaque and shown.
        if (oldPosition >= 0) {
            LinearLayout normalview = (LinearLayout) tabs.getChildAt(oldPosition).findViewById(ViewIds.normal_view);
            normalview.setAlpha(1);
            normalview.setVisibility(View.VISIBLE);
        }
    }

}
