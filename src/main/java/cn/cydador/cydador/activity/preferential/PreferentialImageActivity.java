/*
 * Shows the image addresses passed in the "imageList" intent extra as swipeable pages, with a text
 * indicator giving the current page number and the total. The adapter gets the list and the click
 * callback held in pageListener, and onPageSelected keeps the indicator current.
 */
package cn.cydador.cydador.activity.preferential;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.adapter.ImageListAdapter;
import cn.cydador.cydador.adapter.OnItemClickCallback;

import java.util.ArrayList;

public class PreferentialImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView pageIndicator;
    private OnItemClickCallback pageListener = new PreferentialImageCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = "商家图片";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiche_detail);
        viewPager = (ViewPager) findViewById(R.id.affiche_image_pager);
        pageIndicator = (TextView) findViewById(R.id.affiche_image_indicator);
        viewPager.addOnPageChangeListener(this);
        Intent extraIntent = getIntent();
        //图片列表
        ArrayList<String> imageList = extraIntent.getStringArrayListExtra("imageList");
        ImageListAdapter imageAdapter = new ImageListAdapter(this, imageList, pageListener);
        viewPager.setAdapter(imageAdapter);
        // The indicator is set by hand for the first page because ViewPager does not call
        // onPageSelected for the initial position. Positions start at zero, so both places add 1:
        // the third page is position 2, and with 5 images the text gets 3 and 5.
        pageIndicator.setText(getString(R.string.pager_index, 1, viewPager.getAdapter().getCount()));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageIndicator.setText(getString(R.string.pager_index, position + 1, viewPager.getAdapter().getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
