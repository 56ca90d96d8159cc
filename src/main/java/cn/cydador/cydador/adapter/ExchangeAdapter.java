/*
 * Displays exchanged coupons with a title, content, a trade number, an optional shop name and a
 * tag image, and styles the action button by trade state. tradeState 0 gives an enabled yellow
 * button and a bold blue trade number. States 1 and 2 give a disabled gray button with the
 * draw_unuse or draw_used label and a gray number. No click listener is set in this adapter.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.Exchange;

import com.cybevel.lib.adapter.BaseListAdapter;

public class ExchangeAdapter extends BaseListAdapter<Exchange, ExchangeHolder> {

    public ExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(int position, Exchange item, ExchangeHolder holder) {
        holder.titleText.setText(item.couponTitle);
        holder.contentText.setText(item.couponContent);
        holder.tradeNoText.setText(item.tradeNo);

        // A null or empty shop title hides the shop line, and any other title shows it again,
        // which resets rows recycled from a coupon with no shop.
        if (TextUtils.isEmpty(item.shopTitle)) {
            holder.shopTitleText.setVisibility(View.GONE);
        } else {
            holder.shopTitleText.setVisibility(View.VISIBLE);
            holder.shopTitleText.setText(item.shopTitle);
        }

        // Each state sets the background, text colour, label and enabled flag together, so a
        // recycled row that changes state gets all four replaced.
        if (item.tradeState == 0) {
            holder.actionButton.setBackgroundResource(R.drawable.bg_button_yellow);
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.actionButton.setText(R.string.draw_btn_text);
            holder.actionButton.setEnabled(true);
            holder.tradeNoText.setTextColor(context.getResources().getColor(R.color.txt_color_blue_600));
            holder.tradeNoText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Only state 0 enables both the button and the trade number text.
            holder.tradeNoText.setEnabled(true);
        } else if (item.tradeState == 1) {
            holder.actionButton.setBackgroundResource(R.drawable.bg_button_coupon_unuse);
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.gray_888888));
            holder.actionButton.setText(R.string.draw_unuse);
            holder.actionButton.setEnabled(false);
            holder.tradeNoText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else if (item.tradeState == 2) {
            holder.actionButton.setBackgroundResource(R.drawable.bg_button_coupon_unuse);
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.gray_888888));
            holder.actionButton.setText(R.string.draw_used);
            holder.actionButton.setEnabled(false);
            holder.tradeNoText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        // couponTag 0 picks the coupon_expired image; any other value, including negatives, picks
        // coupon_purchased.
        if (item.couponTag == 0) {
            holder.tagImage.setImageResource(R.drawable.coupon_expired);
        } else {
            holder.tagImage.setImageResource(R.drawable.coupon_purchased);
        }
    }

    @Override
    protected ExchangeHolder onCreateViewHolder(int position, ViewGroup parent, int type) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are ignored.
        View layout = inflater.inflate(R.layout.item_exchange, null);
        ExchangeHolder holder = new ExchangeHolder(layout);
        holder.actionButton = (TextView) layout.findViewById(R.id.draw_button);
        holder.titleText = (TextView) layout.findViewById(R.id.exchange_title);
        holder.contentText = (TextView) layout.findViewById(R.id.exchange_content);
        holder.tradeNoText = (TextView) layout.findViewById(R.id.exchange_sn);
        holder.tagImage = (ImageView) layout.findViewById(R.id.purchased_tag);
        holder.shopTitleText = (TextView) layout.findViewById(R.id.exchange_shop);

        return holder;
    }
}
