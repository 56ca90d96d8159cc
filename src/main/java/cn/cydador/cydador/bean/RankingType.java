package cn.cydador.cydador.bean;

public class RankingType{
    public String name;
    public String value;

    public RankingType() {
    }

    /**
     * The first argument becomes the display name and the second the server code.
     */
    public RankingType(String value1, String value2) {
        this.name = value1;
        this.value = value2;
    }

}
