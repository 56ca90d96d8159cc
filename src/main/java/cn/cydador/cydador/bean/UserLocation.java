/*
 * Holds a place as province, city, district and address text, plus latitude and longitude.
 */
package cn.cydador.cydador.bean;

public class UserLocation {
    public String province;
    public String city;
    public String district;
    public String address;
    public double latitude;
    public double longitude;
}
