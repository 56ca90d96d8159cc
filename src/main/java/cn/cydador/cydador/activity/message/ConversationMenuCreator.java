/*
 * Builds the swipe menu shown for each conversation row: one red delete item whose width comes
 * from a dimension resource, with a white title at size 14.
 */
package cn.cydador.cydador.activity.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.cydador.cydador.R;

import com.cybevel.lib.widget.SwipeMenu;
import com.cybevel.lib.widget.SwipeMenuCreator;
import com.cybevel.lib.widget.SwipeMenuItem;

final class ConversationMenuCreator implements SwipeMenuCreator {
    final MessageFragment fragment;

    ConversationMenuCreator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // getDimension returns pixels as a float, and the cast truncates, so 79.5 becomes 79.
        int width = (int) fragment.getResources().getDimension(R.dimen.swipe_menu_width);
        SwipeMenuItem deleteItem = new SwipeMenuItem();
        deleteItem.background = new ColorDrawable(fragment.getResources().getColor(android.R.color.holo_red_light));
        deleteItem.width = width;
        deleteItem.title = fragment.getString(R.string.app_delete);
        deleteItem.titleSize = 14;
        deleteItem.titleColor = Color.WHITE;
        // Only this one item is added, and the click listener does not read the item index.
        menu.menuItems.add(deleteItem);
    }
}
