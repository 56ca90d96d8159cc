package cn.cydador.cydador.bean;

/**
 * One city of a province, read from the province data file by its name attribute.
 */
public class CityModel {

    /**
     * 城市名
     */
    private String name;

    public String getName() {
        return name;
    }

    /**
     * name stays null until this is called.
     */
    public void setName(String name) {
        this.name = name;
    }
}
