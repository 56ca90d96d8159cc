/*
 * Shows an integer score between a reduce button and an add button, inflated from a layout
 * resource into this vertical LinearLayout. Text size, width, colour, start value, bounds and
 * button images come from styled attributes, falling back to resource defaults or to the full int
 * range. Every path that changes the value ends in setValue, which clamps it to [minValue,
 * maxValue], writes it to the text view and enables or disables the buttons. The click listeners
 * are built from this view and hold a reference to it.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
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

/**
 * Score View 加减按钮联合界面Widget
 */
public class ScoreView extends LinearLayout {

    /**
     * Bounds start at the full int range, so an unset attribute leaves that side unbounded.
     */
    int minValue = Integer.MIN_VALUE;
    int maxValue = Integer.MAX_VALUE;

    int value;
    private TextView scoreText;
    private ImageView add;
    private ImageView reduce;

    /**
     * Created in the field initializers, before the constructor body runs, and attached to the
     * buttons at the end of init.
     */
    private View.OnClickListener addScore = new ScoreAddClickListener(this);

    private View.OnClickListener reduceScore = new ScoreReduceClickListener(this);

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        // Passing this as root attaches the inflated content to this view and returns this view,
        // so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(LayoutIds.score_view, this);
        add = (ImageView) view.findViewById(ViewIds.score_view_add);
        reduce = (ImageView) view.findViewById(ViewIds.score_view_reduce);
        scoreText = (TextView) view.findViewById(ViewIds.score_view_text);
        // Dimensions are read in pixels and truncated to int; they are used only when the matching
        // attributes are absent.
        int defaultTextSize = (int) getResources().getDimension(DimenIds.score_view_text_size);
        int defaultTextWidth = (int) getResources().getDimension(DimenIds.score_view_text_width);
        int defaultTextColor = getResources().getColor(ColorIds.score_view_text_color);

        TypedArray styleAttr = context.obtainStyledAttributes(attrs, StyleableIds.ScoreView, defStyleAttr, 0);
        int textSize = (int) styleAttr.getDimension(StyleableIds.ScoreView_scoreTextSize, defaultTextSize);
        int textWidth = (int) styleAttr.getDimension(StyleableIds.ScoreView_scoreTextWidth, defaultTextWidth);
        int textColor = styleAttr.getColor(StyleableIds.ScoreView_scoreTextColor, defaultTextColor);
        int startValue = styleAttr.getInt(StyleableIds.ScoreView_scoreDefaultValue, 0);
        // The current field values are the defaults, so a missing attribute keeps the full-range
        // bound.
        minValue = styleAttr.getInt(StyleableIds.ScoreView_scoreMinValue, minValue);
        maxValue = styleAttr.getInt(StyleableIds.ScoreView_scoreMaxValue, maxValue);
        Drawable scoreAddImg = styleAttr.getDrawable(StyleableIds.ScoreView_scoreAddImage);
        Drawable scoreReduceImg = styleAttr.getDrawable(StyleableIds.ScoreView_scoreReduceImage);
        styleAttr.recycle();

        // Example: start 12 with bounds 0..10 becomes 10; setValue below clamps again and also
        // refreshes the text and buttons.
        if (startValue < minValue)
            startValue = minValue;
        else if (startValue > maxValue)
            startValue = maxValue;
        value = startValue;

        LinearLayout.LayoutParams styleParams = new LayoutParams(textWidth, LayoutParams.WRAP_CONTENT);
        scoreText.setLayoutParams(styleParams);
        scoreText.setTextColor(textColor);
        // COMPLEX_UNIT_PX is needed because getDimension has already converted the attribute to
        // pixels, and the default sp unit would scale it a second time.
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (scoreAddImg != null)
            add.setImageDrawable(scoreAddImg);
        if (scoreReduceImg != null)
            reduce.setImageDrawable(scoreReduceImg);

        add.setOnClickListener(addScore);
        reduce.setOnClickListener(reduceScore);
        setValue(startValue);
    }

    /**
     * At the minimum only add is enabled, and at the maximum only reduce; the minimum test comes
     * first.
     */
    private void setImageButtonState() {
        if (value == minValue) {
            add.setEnabled(true);
            reduce.setEnabled(false);
        } else if (value == maxValue) {
            add.setEnabled(false);
            reduce.setEnabled(true);
        } else {
            add.setEnabled(true);
            reduce.setEnabled(true);
        }
    }

    public int getValue() {
        return value;
    }

    public void setMaxValue(int value) {
        this.maxValue = value;
        // Pulls the value down to the new maximum before setValue clamps it again and refreshes
        // the display.
        if (this.value > this.maxValue)
            this.value = this.maxValue;
        setValue(this.value);
    }

    public void setMinValue(int value) {
        this.minValue = value;
        if (this.value < this.minValue)
            this.value = this.minValue;
        setValue(this.value);
    }

    public void setValue(int value) {

        // minValue is tested first, so if the bounds cross (min above max) the value becomes
        // minValue.
        if (value < minValue)
            this.value = minValue;
        else if (value > maxValue)
            this.value = maxValue;
        else
            this.value = value;

        // Concatenating with an empty string turns the int into its decimal text.
        scoreText.setText(this.value + "");
        setImageButtonState();
    }
}
