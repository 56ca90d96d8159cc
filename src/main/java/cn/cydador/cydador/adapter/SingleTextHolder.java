/*
 * View holder with a single title text, assigned by an adapter after construction.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

public final class SingleTextHolder extends SimpleViewHolder {

	TextView titleText;

    public SingleTextHolder(View view) {
        super(view);
    }

}
