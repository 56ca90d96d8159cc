/*
 * Shows a list of Gender choices, each row a single image from the item's imageSrc resource id;
 * the caller's list is used as given.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.Gender;

import com.cybevel.lib.adapter.BaseListAdapter;

import java.util.List;

public class GenderAdapter extends BaseListAdapter<Gender, GenderHolder> {

    public GenderAdapter(Context context, List<Gender> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected void onBindViewHolder(int index, Gender item, GenderHolder holder) {
        // imageSrc must be a drawable resource id, because it is passed to setImageResource.
        holder.imageView.setImageResource(item.imageSrc);

    }

    @Override
    protected GenderHolder onCreateViewHolder(int position, ViewGroup parent, int type) {
        View layout = inflater.inflate(R.layout.item_gender, null);
        GenderHolder holder = new GenderHolder(layout);
        holder.imageView = (ImageView) layout.findViewById(R.id.gender_image);
        return holder;
    }

}
