/*
 * Makes a set of ImageViews behave as a selectable group by swapping each view between a selected
 * and an unselected image. A view's Boolean tag holds its selected state, and a view whose tag is
 * null counts as unselected. Clicks go through onClick, which notifies the OnImageSelectListener.
 * select and updateView change state from code and do not call the listener.
 */
package cn.cydador.cydador.util;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择工具类
 *
 * @ClassName: ImageSelectGroup
 */
public final class ImageSelectGroup implements View.OnClickListener {

    int unselectedResId;//未选择图标ID
    int selectedResId;//选中图标ID
    /**
     * In single-choice mode, onClick clears every view before reading the clicked one's tag. A
     * click there therefore always selects, and the click always fires onSelected.
     */
    public boolean singleChoice = true;//是否单选
    public List<ImageView> views = new ArrayList<ImageView>();//图片列表
    public OnImageSelectListener listener;//图片选择监听
    /**
     * This holds the index of the last clicked or selected view, even when that click deselected
     * it. It stays -1 until the first one.
     */
    public int selectedIndex = -1;//选中图片索引

    public ImageSelectGroup(int selectedId, int unselectedId, ImageView... views) {
        for (int i = 0; i < views.length; i++) {
            this.views.add(views[i]);
        }
        selectedResId = selectedId;
        unselectedResId = unselectedId;
        for (ImageView view : this.views) {
            // The group registers itself as the click listener of every view, which replaces any
            // listener set on them earlier.
            view.setOnClickListener(this);
        }
    }

    private void clearSelection() {
        for (ImageView view : views) {
            view.setTag(false);
            view.setImageResource(unselectedResId);
        }
    }

    /**
     * 选择图标
     */
    public final void select(int which) {
        // An index out of range leaves the whole group unchanged.
        if (which < 0 || which >= views.size()) {
            return;
        }
        clearSelection();
        ImageView view = views.get(which);
        view.setTag(true);
        view.setImageResource(selectedResId);
        selectedIndex = which;
    }

    /**
     * 更新图标
     */
    public final void updateView(ImageView view, boolean selected) {
        if (selected) {
            view.setImageResource(selectedResId);
            view.setTag(true);
        } else {
            view.setImageResource(unselectedResId);
            view.setTag(false);
        }
    }

    @Override
    public final void onClick(View v) {
        // indexOf returns -1 for a view that is not in the list, and that index is passed on to
        // the listener.
        selectedIndex = views.indexOf(v);
        if (v.getTag() == null) {
            v.setTag(false);
        }
        if (singleChoice) {
            clearSelection();
        }

        boolean selected = (Boolean) v.getTag();
        ImageView view = (ImageView) v;
        if (selected) { // select --> unselected
            if (listener != null) {
                listener.onDeselected(selectedIndex, view);
            }
            view.setImageResource(unselectedResId);
            v.setTag(false);
        } else { // unselected --> select
            if (listener != null) {
                listener.onSelected(selectedIndex, view);
            }
            view.setImageResource(selectedResId);
            v.setTag(true);
        }
    }
}
