/*
 * A SAX handler that builds a list of provinces, each with its cities, from XML. Each name is read
 * from the first attribute of its element. Only the qualified name is compared, and text content
 * is ignored. Cities are attached when their element closes, and provinces when theirs does, so
 * city elements must sit inside their province for the nesting to come out right.
 */
package cn.cydador.cydador.util;

import cn.cydador.cydador.bean.CityModel;
import cn.cydador.cydador.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ProvinceXmlHandler extends DefaultHandler {

	public List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();     // 存储所有的解析对象
    /**
     * These start out as placeholder objects, and startElement replaces them for each new province
     * or city.
     */
    ProvinceModel currentProvince = new ProvinceModel();     // 当前解析的元素
    CityModel currentCity = new CityModel();     // 当前解析的元素

    @Override
    public void characters(final char[] ch, final int start, final int length) {
    }

    @Override
    public void endElement(final String uri, final String localName, final String name) {
    	if (name.equals("city")) {  // 判断结点的类型使之作相应的逻辑处理
    		// The same currentCity object is added on each city close, and the next city start
    		// makes a new one, so earlier entries are not overwritten.
    		currentProvince.getCityList().add(currentCity);       // 将城市添加到当前省份
        } else if (name.equals("province")) {
        	provinces.add(currentProvince);
        }
    }

    @Override
    public void startDocument() { }

    @Override
    public void startElement(final String uri, final String localName, final String name, final Attributes attributes) {
        // 判断结点的类型使之作相应的逻辑处理
        if (name.equals("province")) {
        	// 新建省份
        	currentProvince = new ProvinceModel();
        	// 设置省份名
        	currentProvince.setName(attributes.getValue(0));
        	// Each province gets a fresh city list, so cities from different provinces never share
        	// one.
        	currentProvince.setCityList(new ArrayList<CityModel>());
        } else if (name.equals("city")) {
        	// 新建城市
        	currentCity = new CityModel();
        	currentCity.setName(attributes.getValue(0));
        }
    }
}
