/*
 * A TextView styled as a coupon tag: the constructors fix its margins, padding and text size, and
 * setCoupon sets the text and picks a blue or red colour and background from the tag value.
 */
package cn.cydador.cydador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.R;

/**
 * 优惠券
 */

public class CouponView extends TextView {
    public CouponView(Context context) {
        super(context);
        init(context);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixels: 10 px on the sides of the view and 10 px inside it
        // on all four edges.
        params.setMargins(10, 0, 10, 0);
        setLayoutParams(params);
        setPadding(10, 10, 10, 10);
        // getDimension already gives pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.coupon_text_size));
    }

    /**
     * A couponTag of 0 gives the blue style; any other value gives red. The title is
     * shown as it is.
     */
    public void setCoupon(int couponTag, String title) {
        setText(title);
        if (couponTag == 0) {
            setTextColor(getContext().getResources().getColor(R.color.blue));
            setBackgroundResource(R.drawable.radius_light_blue_stroke_bg);
        } else {
            setTextColor(getContext().getResources().getColor(R.color.red));
            setBackgroundResource(R.drawable.radius_light_read_stroke_bg);
        }
    }
}
