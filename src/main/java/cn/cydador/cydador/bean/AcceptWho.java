/*
 * Holds an id and three level strings behind plain getters and setters; the levels start as "5",
 * "15" and "20", while id starts as null.
 */
package cn.cydador.cydador.bean;

public class AcceptWho {
    private String id         ;
    /**
     * Each default stays until its setter runs, and the setters store whatever string they are
     * given, null included.
     */
    private String level_a     ="5";
    private String level_b      ="15";
    private String level_c      ="20";

    public String getId() {
        return id;
    }
    public String getLevel_a() {
        return level_a;
    }

    public String getLevel_b() {
        return level_b;
    }

    public String getLevel_c() {
        return level_c;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel_a(String level_a) {
        this.level_a = level_a;
    }

    public void setLevel_b(String level_b) {
        this.level_b = level_b;
    }

    public void setLevel_c(String level_c) {
        this.level_c = level_c;
    }

}
