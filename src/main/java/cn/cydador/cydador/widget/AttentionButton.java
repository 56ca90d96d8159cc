/*
 * A button-like horizontal row, centred, holding an icon then a label, whose background, text
 * colour, label and icon follow one of three State values. The hasIcon attribute is read once at
 * construction and decides whether setState ever shows the icon or keeps it GONE. Construction
 * ends by applying UN_ATTEND, so the state is set before any caller can read it.
 */
package cn.cydador.cydador.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.R;

public class AttentionButton extends LinearLayout {

    public enum State {
        UN_ATTEND, ATTENDED, ATTENDED_EACH
    }

    /**
     * Last value given to setState; init sets it to UN_ATTEND during construction.
     */
    private State state;

    private ImageView imageView;
    private TextView textView;
    /**
     * Taken from the hasIcon styleable attribute, false when absent, and not changed after
     * construction.
     */
    private boolean hasIcon;

    public AttentionButton(Context context) {
        this(context, null);
    }

    public AttentionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AttentionButton, defStyle, 0);

        hasIcon = a.getBoolean(R.styleable.AttentionButton_hasIcon, false);

        // The typed array is released as soon as hasIcon is read, so it must not be used past this
        // point.
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The 10 px right margin is raw pixels, not dp, and keeps the icon apart from the label.
        params.setMargins(0, 0, 10, 0);
        imageView.setLayoutParams(params);

        textView = new TextView(context);

        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        int textSize = (int) context.getResources().getDimension(R.dimen.list_item_text_size_normal);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Adding the image first puts the icon to the left of the label.
        addView(imageView);
        addView(textView);

        // Must run after both child views exist, because setState writes to textView and
        // imageView.
        init();
    }

    private void init() {
        setState(State.UN_ATTEND);
    }

    public State getState() {
        return state;
    }

    /**
     * Each branch sets the background, text colour, label and icon together, so a switch between
     * states never leaves a mix of the old look and the new.
     */
    public void setState(State state) {

        this.state = state;

        switch (state) {
        case ATTENDED:
            setBackgroundResource(R.drawable.radius_dark_green_bg);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setText(R.string.attended);
            if (hasIcon) {
                imageView.setImageResource(R.drawable.dialog_ic_ok_w);
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }
            break;
        case ATTENDED_EACH:
            setBackgroundResource(R.drawable.radius_dark_green_bg);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setText(R.string.attended_each);
            if (hasIcon) {
                imageView.setImageResource(R.drawable.dialog_ic_ok_f);
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }
            break;
        case UN_ATTEND:
        default:
            setBackgroundResource(R.drawable.stroke_light_green_bg);
            textView.setTextColor(getResources().getColor(R.color.dark_green));
            textView.setText(R.string.attend);
            if (hasIcon) {
                imageView.setImageResource(R.drawable.ic_menu_add_p);
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }
            break;
        }
    }
}
