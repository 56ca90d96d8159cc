package cn.cydador.cydador.activity.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.cydador.cydador.R;

import com.cybevel.lib.widget.SwipeMenu;
import com.cybevel.lib.widget.SwipeMenuCreator;
import com.cybevel.lib.widget.SwipeMenuItem;

/**
 * Builds one red "delete" swipe action for each conversation row.
 */
final class ConversationMenuCreator implements SwipeMenuCreator {
    final MessageFragment fragment;

    ConversationMenuCreator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The dimension resource is in pixels and is truncated to an int.
        int width = (int) fragment.getResources().getDimension(R.dimen.swipe_menu_width);
        SwipeMenuItem menuItem0 = new SwipeMenuItem();
        menuItem0.background = new ColorDrawable(fragment.getResources().getColor(android.R.color.holo_red_light));
        menuItem0.width = width;
        menuItem0.title = fragment.getString(R.string.app_delete);
        menuItem0.titleSize = 14;
        menuItem0.titleColor = Color.WHITE;
        menu.menuItems.add(menuItem0);
    }
}
