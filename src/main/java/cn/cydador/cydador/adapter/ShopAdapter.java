/*
 * Binds Shop items into rows inflated from item_shop, showing title, distance, up to two coupons,
 * the shop image and a strip of avatars of users who want to go. The go picture shares one click
 * listener and is tagged with its position; it is enabled only for shops not yet marked as wanted.
 * A divider with a heading marks the first bound row whose distance is above 100000, remembered
 * across binds in a field. updateItemGo marks a shop as wanted and adds the local user to its
 * strip, then refreshes the rows.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.Coupon;
import cn.cydador.cydador.bean.Shop;
import cn.cydador.cydador.bean.Want;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.widget.CouponView;

import com.cybevel.lib.adapter.BaseListAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * 商家
 */
public class ShopAdapter extends BaseListAdapter<Shop, ImageLinearHolder> {

    /**
     * The listener receives clicks on the go picture, which carries its row position as tag.
     */
    private View.OnClickListener listener;

    public ShopAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The last child of the strip is the count text, so avatar slots stop one short of the child
     * count; the medium head image is used when non-empty, otherwise upFileHead.
     */
    private void addImageIcon(LinearLayout linearLayout, List<Want> wantList) {
        ImageView imageView;
        // 处理要去的人
        for (int i = 0; i < wantList.size() && i < linearLayout.getChildCount() - 1; i++) {
            imageView = (ImageView) linearLayout.getChildAt(i);
            Want want = wantList.get(i);
            imageView.setTag(want.userId);
            if ((TextUtils.isEmpty(want.upFileHeadM))) {
                imageLoadUtil.displayImage(imageView, want.upFileHead, AppUtils.reportImageOptions);
            } else {
                imageLoadUtil.displayImage(imageView, want.upFileHeadM, AppUtils.reportImageOptions);
            }
        }
        // Slots past the number of wanters are blanked so a recycled row shows no avatars from an
        // earlier shop.
        for (int i = wantList.size(); i < linearLayout.getChildCount() - 1; i++) {
            imageView = (ImageView) linearLayout.getChildAt(i);
            imageView.setTag("");
            imageView.setImageResource(android.R.color.transparent);
        }
    }

    private final int maxCouponCount = 2;

    /**
     * The coupon area is rebuilt on each bind because rows are recycled. For example, 3 coupons
     * give two CouponViews plus the item_coupon_more view, 2 coupons give just the two, and an
     * empty list leaves the container empty.
     */
    private void setCoupon(LinearLayout container, List<Coupon> couponList) {
        container.removeAllViews();
        if (!couponList.isEmpty()) {
            for (int i = 0; i < couponList.size(); ++i) {
                if (i >= maxCouponCount) {
                    break;
                }
                Coupon coupon = couponList.get(i);
                CouponView couponView = new CouponView(context);
                couponView.setCoupon(coupon.couponTag, coupon.couponTitle);
                container.addView(couponView);
            }
            if (couponList.size() > maxCouponCount) {
                View view = inflater.inflate(R.layout.item_coupon_more, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                container.setGravity(Gravity.CENTER_VERTICAL);
                container.addView(view, lp);
            }
        }
    }

    /**
     * Row position of the first bind that saw a shop farther than 100000, or -1 until then; once
     * set it is kept, and only that position shows the divider.
     */
    private int first = -1;

    @Override
    protected void onBindViewHolder(int position, Shop item, ImageLinearHolder viewHolder) {
        // 设置内容
        viewHolder.titleText.setText(item.title);
        // 距离
        viewHolder.subtitleText.setText(AppUtils.formatDistance((long) item.distanceForMe));
        // The first row to pass the distance threshold claims the divider; later rows show it only
        // if they are that same position. For example, rows 0 to 4 below 100000 and row 5 at
        // 120000 set first to 5, and row 6 at 130000 shows no divider.
        if (item.distanceForMe > 100000 && -1 == this.first) {
            first = position;
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            if (this.first == position) {
                viewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }
        }

        // 设置第一个Divider的提示信息
        if (viewHolder.divider.getVisibility() == View.VISIBLE) {
            // A divider at position 0 means the first shop is already far, so it gets the
            // strollorder heading instead of strollmore.
            if (position == 0) {
                viewHolder.timeText.setText(R.string.strollorder);
            } else {
                viewHolder.timeText.setText(R.string.strollmore);
            }
        }

        // A disabled view does not deliver touch clicks, so once a shop is wanted (isWant not 0)
        // its picture stops reaching the listener.
        viewHolder.picture.setEnabled(0 == item.isWant);
        viewHolder.picture.setTag(position);

        setCoupon(viewHolder.leftContainer, item.listCoupon);
        imageLoadUtil.displayImage(viewHolder.avatar, item.upFile, AppUtils.defaultImageOptions);
        addImageIcon(viewHolder.rightContainer, item.listWant);

        // The last child of the strip is the count TextView.
        TextView iconView = (TextView) viewHolder.rightContainer.getChildAt(viewHolder.rightContainer.getChildCount() - 1);
        // The count badge shows only when there are more than 9 wanters and at least 9 listed;
        // the size is in pixels, and the text shrinks above 99 and above 999.
        if (item.wantCount > 9 && item.listWant.size() >= 9) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(item.wantCount + "");
            iconView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    item.wantCount > 999 ? (int) context.getResources().getDimension(R.dimen.small_icon_text_size3)
                            : item.wantCount > 99 ? (int) context.getResources().getDimension(
                                    R.dimen.small_icon_text_size2) : (int) context.getResources().getDimension(
                                    R.dimen.small_icon_text_size1));
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected ImageLinearHolder onCreateViewHolder(int groupPosition, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shop, null);
        ImageLinearHolder holder = new ImageLinearHolder(view);
        holder.avatar = (ImageView) view.findViewById(R.id.shop_avatar);
        holder.picture = (ImageView) view.findViewById(R.id.item_go);
        holder.titleText = (TextView) view.findViewById(R.id.shop_title_text);
        holder.subtitleText = (TextView) view.findViewById(R.id.likeshop);
        holder.leftContainer = (LinearLayout) view.findViewById(R.id.left_container);
        holder.rightContainer = (LinearLayout) view.findViewById(R.id.right_container);
        holder.divider = view.findViewById(R.id.divider);
        holder.timeText = (TextView) view.findViewById(R.id.divider_text);
        // The shop image view is sized to the width and height in defaultImageOptions, the same
        // options used to load the image.
        ViewGroup.LayoutParams layoutParams = holder.avatar.getLayoutParams();
        layoutParams.width = AppUtils.defaultImageOptions.width;
        layoutParams.height = AppUtils.defaultImageOptions.height;
        holder.avatar.setLayoutParams(layoutParams);
        holder.picture.setOnClickListener(listener);

        // Every strip child, including the count text, becomes a square of smallIconSize with the
        // user-detail listener; the next statement must follow the loop to give the count text the
        // likers listener.
        for (int i = 0; i < holder.rightContainer.getChildCount(); ++i) {
            View childView = holder.rightContainer.getChildAt(i);
            layoutParams = childView.getLayoutParams();
            layoutParams.width = layoutParams.height = BaseApplication.smallIconSize;
            childView.setOnClickListener(AppUtils.userDetailClickListener);
        }
        holder.rightContainer.getChildAt(holder.rightContainer.getChildCount() - 1).setOnClickListener(
                AppUtils.likersClickListener);
        return holder;
    }

    /**
     * 标记“想去”后调用的方法，更新list里的此条数据的UI显示
     */
    public void updateItemGo(String shopId) {
        // add want
        Shop found = null;
        Iterator<Shop> iterator = list.iterator();
        while (iterator.hasNext()) {
            Shop shop = iterator.next();
            if (TextUtils.equals(shopId, shop.shopId)) {
                found = shop;
                break;
            }
        }
        // Only the first shop with the id is changed: isWant 1 disables its picture on rebind, and
        // the local user's Want goes in at index 0 so that avatar fills the first slot.
        if (null != found) {
            found.isWant = 1;
            Want want = new Want();
            want.userId = BaseApplication.localUser.userId;
            want.upFileHead = BaseApplication.localUser.upFileHead;
            found.listWant.add(0, want);
            notifyDataSetChanged();
        }
    }
}
