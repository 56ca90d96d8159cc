/*
 * Adapts a string array to the kankan wheel widget. The item count is the array's length, and each
 * item is a TextView showing one entry.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel items from an array of names, one centred line each.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final String[] items;

    public ArrayWheelAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // The array is kept as given, not copied.
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView, including null, is replaced by a new one. The
        // padding is in pixels, while the 18 text size is in sp.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(items[index]);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setPadding(0, 12, 0, 12);
        return textView;
    }
}
