package cn.cydador.cydador.adapter;

import android.content.Context;

/**
 * Wheel items from an array of names, as ArrayWheelAdapter shows them.
 */
public class StringWheelAdapter extends ArrayWheelAdapter {

    public StringWheelAdapter(Context context, String[] items) {
        // Items are shown exactly as ArrayWheelAdapter shows them; nothing is added.
        super(context, items);
    }
}
