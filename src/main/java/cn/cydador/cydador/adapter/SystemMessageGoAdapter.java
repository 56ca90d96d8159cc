/*
 * List adapter that shows UserWent records as rows. Each row has the user's avatar, the nickname
 * in blue followed by the shop title, a relative time with optional content appended, and the shop
 * image on the right. All row data comes from the item itself, so binding starts no lookup and
 * leaves nothing pending against a recycled row.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.EMChat.utils.SmileUtils;
import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.UserWent;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.adapter.BaseListAdapter;
import com.cybevel.lib.util.ImageOptions;

public class SystemMessageGoAdapter extends
		BaseListAdapter<UserWent, SystemMessageGoHolder> {

	/**
	 * Sized from followImageOptions, while avatars use blockImageOptions.
	 */
	private ImageOptions outOptions = new ImageOptions(AppUtils.followImageOptions.width, AppUtils.followImageOptions.height);

	public SystemMessageGoAdapter(Context context) {
		super(context);

		outOptions.errorRes = R.drawable.ic_avatar;
		outOptions.placeholderRes = R.drawable.ic_avatar;
	}

	private void loadIcon(ImageView imageView, String url) {
		imageLoadUtil.displayImage(imageView, url, AppUtils.blockImageOptions);
	}

	@Override
	protected void onBindViewHolder(int position, UserWent item,
			SystemMessageGoHolder holder) {
		if (TextUtils.isEmpty(item.content)) {
			// createTime is in seconds and is scaled to milliseconds, so 1,500 becomes 1,500,000;
			// the long literal makes the product a long.
			holder.timeText.setText(AppUtils.formatRelativeTime(item.createTime * 1000L));
		} else {
			// With content, the line reads as the relative time, ' · ', then the content.
			holder.timeText.setText(AppUtils.formatRelativeTime(item.createTime * 1000L) + " · " + item.content);
		}

		holder.avatar.setTag(item.userId);
		SpannableString content = new SpannableString(item.nickName + " " + item.shopTitle);
		int startColor = context.getResources().getColor(R.color.colorBlueText);
		ForegroundColorSpan fcs = new ForegroundColorSpan(startColor);
		// The span covers only the nickname: for 'Ann' and shop title 'Cafe' the text is 'Ann
		// Cafe' and indexes 0 to 3 are blue.
		content.setSpan(fcs, 0, item.nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Spannable span = SmileUtils.getSmiledText(context, content);
		holder.contentText.setText(span, TextView.BufferType.SPANNABLE);

		loadIcon(holder.avatar, item.userUpFileHead);
		// The shop image shows the avatar drawable while loading or on error, as set in the
		// constructor.
		imageLoadUtil.displayImage(holder.shopImage, item.shopUpFile, outOptions);
	}

	@Override
	protected SystemMessageGoHolder onCreateViewHolder(int position,
			ViewGroup parent, int type) {
		View view = inflater.inflate(R.layout.list_my_image, null);
		SystemMessageGoHolder holder = new SystemMessageGoHolder(view);

		holder.avatar = (ImageView) view.findViewById(R.id.left_imageview);
		holder.shopImage = (ImageView) view.findViewById(R.id.right_imageview);
		holder.contentText = (TextView) view.findViewById(R.id.left_titletext);
		holder.timeText = (TextView) view.findViewById(R.id.left_subtitletext);
		holder.remarksText = (TextView) view
				.findViewById(R.id.right_titletext);

		holder.remarksText.setVisibility(View.GONE);
		holder.avatar.setOnClickListener(AppUtils.userDetailClickListener);

		return holder;
	}

}
