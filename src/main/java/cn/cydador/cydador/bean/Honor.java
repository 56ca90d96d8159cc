package cn.cydador.cydador.bean;

/**
 * A ranking the user won; field names match the server's keys, number is the rank as text.
 */
public class Honor {
    private String name;
    /**
     * The rank is text, so it must be parsed before comparing or sorting.
     */
    private String number;
    private String create_time;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCreate_time() {
        return create_time;
    }
}
