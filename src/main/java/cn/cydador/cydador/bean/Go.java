package cn.cydador.cydador.bean;

/**
 * A shop the user went to; field names match the server's keys, went_time is in seconds.
 */
public class Go {
    /**
     * There are no setters; the JSON parser fills fields by name, so renaming a field stops it
     * from being read.
     */
    private String shop_id;
    private String title;
    private String content;
    private String img;
    private String went_time;

    public String getShop_id() {
        return shop_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getWent_time() {
        return went_time;
    }
}
