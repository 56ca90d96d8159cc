/*
 * Wraps any ListAdapter so that each list row gets a swipe menu. Data, ids, view types, enabled
 * state and observers go straight to the wrapped adapter. getView joins the wrapped row's view and
 * a SwipeMenuView built by createMenu into one SwipeMenuLayout. The adapter registers itself as
 * each menu's click listener, so menuItemClick is where subclasses receive the row position and
 * the item index.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 对Adapter进行包装的类
 * 
 */
public class SwipeMenuAdapter implements WrapperListAdapter, OnMenuItemClickListener {
    
    /**
     * The data source; every query and observer call is passed to it unchanged.
     */
    private ListAdapter adapter;
    private Context context;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }
    
    /**
     * Called only when a new row is built, never for a recycled one, so the items added must
     * depend only on menu.viewType and not on the row's position or data.
     */
    public void createMenu(SwipeMenu menu) {
        // 子类在此添加菜单项
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout = null;
        // ListView hands back only a row of the same view type, since getViewTypeCount and
        // getItemViewType are passed through, so the menu built for that type stays valid here.
        if (convertView == null) {
            View contentView = adapter.getView(position, convertView, parent);
            SwipeMenu menu = new SwipeMenu();
            menu.viewType = adapter.getItemViewType(position);
            createMenu(menu);
            SwipeMenuView menuView = new SwipeMenuView(context, menu);
            menuView.setOnMenuItemClickListener(this);
            layout = new SwipeMenuLayout(contentView, menuView);
            layout.setTag(menuView);
        } else {
            layout = (SwipeMenuLayout) convertView;
            // 处理重用的View: the row keeps its menu (built for the same view type) and its content
            // view, rebound here; a new row would send this one back to the scrap heap while its
            // content view is shown in another row.
            adapter.getView(position, layout.getContentView(), parent);
            layout.closeMenu();
        }
        // Set on every call because a recycled row may now show a different item.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public void menuItemClick(int position, int index) {
        
    }
}
