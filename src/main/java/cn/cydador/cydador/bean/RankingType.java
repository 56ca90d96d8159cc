/*
 * Pairs a display name with a string value; the no-argument constructor leaves both null.
 */
package cn.cydador.cydador.bean;

public class RankingType{
    public String name;
    public String value;

    public RankingType() {
    }

    public RankingType(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
