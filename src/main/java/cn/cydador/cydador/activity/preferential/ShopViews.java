/*
 * Holds the header views that onCreate looks up once in the shop info layout and that showShop
 * fills on every load.
 */
package cn.cydador.cydador.activity.preferential;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ShopViews {
    TextView title;
    TextView address;
    TextView telephone;

    ImageView image;

    TextView price;
    TextView wantCount;
    TextView albumCount;

    LinearLayout couponContainer;
}
