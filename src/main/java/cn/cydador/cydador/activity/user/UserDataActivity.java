/*
 * Collects a user's gender, nickname, description, province and city, and submits them through
 * UserApi.editInfo. onCreate parses the province list from an asset XML file into provinceNames
 * and cityMap. initPopup then builds a bottom popup with two linked wheels, and updateCities fills
 * the city wheel for whichever province the wheel shows. The fields province and city are the
 * shared state: they start from LocationHelper's stored location, are replaced by matching names
 * from the data, follow the wheels as they turn, and are what the submit request sends.
 * loadProvinces must run before initPopup, and initPopup before updateCities, because each reads
 * what the one before it built.
 */
package cn.cydador.cydador.activity.user;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.adapter.ArrayWheelAdapter;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.CityModel;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.ProvinceModel;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.EditTextLengthWatcher;
import cn.cydador.cydador.util.ProvinceXmlHandler;
import cn.cydador.cydador.util.location.LocationHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 填写资料页
 */
public class UserDataActivity extends BaseActivity implements
        View.OnClickListener, OnWheelChangedListener {

    private TextView submitButton;
    private RadioGroup genderGroup;
    private RadioButton defaultRadio;
    private EditText nickNameEdit;
    private EditText descriptionEdit;
    private TextView cityText;

    /**
     * Sent as its decimal string in the "sex" parameter of the submit request.
     */
    int sex = User.FEMALE;

    /**
     * Current picker selection: both start as location text, and initPopup and updateCities
     * rewrite them to entries taken from the province data.
     */
    private String province;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        className = "填写资料";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);

        final View lineView = findViewById(R.id.lineView);
        final TextView titleText = (TextView) findViewById(R.id.titleText);
        final TextView backButton = (TextView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        lineView.setVisibility(View.GONE);
        titleText.setText(R.string.user_data_title);

        nickNameEdit = (EditText) findViewById(R.id.nickNameEdit);
        submitButton = (TextView) findViewById(R.id.submitButton);
        genderGroup = (RadioGroup) findViewById(R.id.genderGroup);
        defaultRadio = (RadioButton) findViewById(R.id.male);
        // The listener is set first, so that the default male choice is also the sex sent.
        genderGroup.setOnCheckedChangeListener(new UserGenderChangeListener(this));
        defaultRadio.setChecked(true);
        cityText = (TextView) findViewById(R.id.cityText);
        descriptionEdit = (EditText) findViewById(R.id.descriptionEdit);

        cityText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        descriptionEdit.addTextChangedListener(
                new EditTextLengthWatcher(this, 64, descriptionEdit));
        nickNameEdit.addTextChangedListener(
                new EditTextLengthWatcher(this, 16, nickNameEdit));

        // Appending "" turns a null location field into the text "null" rather than a null
        // reference, so the contains() checks in initPopup and updateCities never receive null.
        province = LocationHelper.userLocation.province + "";
        city = LocationHelper.userLocation.city + "";

        // Must run first, because initPopup and updateCities index into provinceNames and cityMap,
        // which this fills.
        loadProvinces();
        // On a fresh activity popup is still null, so this path builds it through initPopup; the
        // dismiss branch only applies when a popup already exists.
        if (popup != null) {
            popup.dismiss();
        } else {
            initPopup();
        }

        // Needs the wheels that initPopup created. It re-reads the province from the wheel and
        // settles city against that province's refreshed list.
        updateCities();

        // Set only after the matching above, so the label carries the names taken from the data
        // rather than the raw location text.
        cityText.setText(province + "    " + city);
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.cityText:
                // 点击弹出选择省市的菜单
                hideSoftInput();
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            // No break: confirming copies the selection into cityText and then falls through to
            // the cancel case, which dismisses the popup. Cancelling does not restore province and
            // city, so a later submit still sends whatever the wheels were turned to.
            case R.id.confirmButton:
                // 点击选择省市的菜单的确认按钮
                cityText.setText(province + "    " + city);
            case R.id.cancelButton:
                // 点击选择省市的菜单的取消按钮
                popup.dismiss();
                break;
            case R.id.submitButton:
                // 填写资料提交按钮
                showProgressDialog();
                // Besides the form values, the request carries the local user's telephone and id
                // from BaseApplication.localUser; the reply is handled by UserSaveListener, not
                // here.
                HttpEntity entity = new HttpEntity();
                entity.who = this;
                entity.params = new HashMap<String, String>();
                entity.params.put("sex", "" + sex);
                entity.params.put("telephone", BaseApplication.localUser.telephone);
                entity.params.put("user_id", BaseApplication.localUser.userId);
                entity.params.put("nick_name", nickNameEdit.getText().toString());
                entity.params.put("province", province);
                entity.params.put("city", city);
                entity.params.put("description", descriptionEdit.getText().toString());
                entity.httpListener = new UserSaveListener(this);
                UserApi.editInfo(this, entity);
                break;
            default:
                break;
        }
    }

    /**
     * The empty override makes the system back key do nothing on this screen, so the only way out
     * is backButton, whose click calls finish().
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Built once by initPopup, opened by clicks on cityText and closed by the confirm and cancel
     * buttons.
     */
    PopupWindow popup;

    private WheelView provinceWheel;
    private WheelView cityWheel;

    /**
     * 初始化选择城市用的弹出菜单
     */
    private void initPopup() {

        // Full width and wrapped height; the final true makes the popup focusable, so it takes key
        // and touch focus while shown.
        View popupView = getLayoutInflater().inflate(R.layout.province_picker, null, false);
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.PopWindowAnimation);
        popupView.setOnTouchListener(new UserDataTouchListener(this));

        provinceWheel = (WheelView) popupView.findViewById(R.id.provinceWheel);
        Button confirm = (Button) popupView.findViewById(R.id.confirmButton);
        Button cancel = (Button) popupView.findViewById(R.id.cancelButton);
        cityWheel = (WheelView) popupView.findViewById(R.id.cityWheel);

        ArrayWheelAdapter provinceWheelAdapter = new ArrayWheelAdapter(this,
                provinceNames);
        provinceWheel.setViewAdapter(provinceWheelAdapter);

        // 显示用户当前的省
        int index = provinces.size() / 2;
        // With no match, the middle province is used; for example 34 provinces give index 17.
        // Every entry that contains the location text replaces the previous match, so the last
        // such entry is kept, and province becomes that entry's full name.
        for (int i = 0; i < provinceNames.length; ++i) {
            String entry = provinceNames[i];
            if (entry.contains(province)) {
                index = i;
                province = entry;
            }
        }
        provinceWheel.setCurrentItem(index);
        provinceWheel.setDrawShadows(false);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setWheelForeground(R.drawable.universal_wheel);

        // Requires provinceWheel's current item to be set above, because updateCities reads the
        // province from the wheel, not from the field.
        updateCities();
        // Listeners are attached only after both wheels have their starting positions.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Filled by loadProvinces. provinceNames lines up index by index with provinces and with
     * provinceWheel's items. cityMap maps each province name to its city names, so a duplicated
     * province name keeps only its last list.
     */
    private List<ProvinceModel> provinces = null;
    private String[] provinceNames;
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();

    /**
     * 从xml文件读取所有省份数据
     */
    private void loadProvinces() {

        AssetManager am = getAssets();
        try {
            InputStream xml = am.open("province_data.xml");
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            ProvinceXmlHandler contentHandler = new ProvinceXmlHandler();
            saxParser.parse(xml, contentHandler);
            xml.close();
            provinces = contentHandler.provinces;
            provinceNames = new String[provinces.size()];
            for (int i = 0; i < provinces.size(); i++) {
                provinceNames[i] = provinces.get(i).getName();
                List<CityModel> cityList = provinces.get(i).getCityList();

                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                }

                cityMap.put(provinces.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            // A failure while opening or parsing the asset is caught and printed, and the fields
            // stay as far as they got; nothing is retried.
            e.printStackTrace();
        }
    }

    /**
     * 更新城市选择的数据
     */
    private void updateCities() {
        // The province comes from the wheel position, so the field is overwritten here even when
        // it still held location text.
        int pCurrent = provinceWheel.getCurrentItem();
        province = provinceNames[pCurrent];
        String[] cities = cityMap.get(province);
        // A province missing from cityMap gets a single empty entry, so the city wheel still has
        // one item to show.
        if (cities == null) {
            cities = new String[] { "" };
        }
        ArrayWheelAdapter cityWheelAdapter = new ArrayWheelAdapter(this, cities);
        cityWheel.setViewAdapter(cityWheelAdapter);

        // 显示用户当前的市
        int index = cities.length / 2;
        // Matching works as it does for provinces: the default is the middle entry (11 cities give
        // index 5), and the last entry that contains city wins. An empty city is contained in
        // every entry, so it selects the last city.
        for (int i = 0; i < cities.length; ++i) {
            String entry = cities[i];
            if (entry.contains(city)) {
                index = i;
                city = entry;
            }
        }
        // city is always rewritten from the chosen index, so without a match it becomes the middle
        // entry rather than keeping the location text.
        city = cities[index];
        cityWheel.setCurrentItem(index);
        cityWheel.setVisibleItems(5);
        cityWheel.setWheelForeground(R.drawable.universal_wheel);
        cityWheel.setDrawShadows(false);
    }

    /**
     * 监听器，监听城市选择转轮的滚动事件
     */
    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Turning the province wheel rebuilds the city list and resets city; turning the city
        // wheel only looks up the name at the new index in the current province's list.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            int cityIndex = cityWheel.getCurrentItem();
            city = cityMap.get(province)[cityIndex];
        }
    }
}
