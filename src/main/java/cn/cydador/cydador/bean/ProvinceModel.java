/*
 * Holds a province name and its list of CityModel objects; the setter keeps the list reference it
 * is given, and the getter returns that same reference, not a copy.
 */
package cn.cydador.cydador.bean;

import java.util.List;

public class ProvinceModel {

    /**
     * 省名
     */
    private String name;

    /**
     * 该省的城市列表
     */
    private List<CityModel> cityList;

    public List<CityModel> getCityList() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
