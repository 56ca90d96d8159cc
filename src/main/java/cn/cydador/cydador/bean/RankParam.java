/*
 * Tracks a ranking query as three display strings, time, range and sex, which start as TIME_DAY,
 * RANGE_CITY and SEX_WOMEN. The int overloads convert between these strings and list positions,
 * and getRankingType turns range and time into one of six RankingType values. getGender and
 * setGender translate sex to and from the codes "1" and "2".
 */
package cn.cydador.cydador.bean;

public class RankParam {
    public static final String TIME_DAY = "今日";
    public static final String TIME_WEEK = "本周";
    public static final String TIME_ALL = "总计";
    public static final String RANGE_NATIONAL = "全国";
    public static final String RANGE_CITY = "同城";
    public static final String SEX_MAN = "男榜";
    public static final String SEX_WOMEN = "女榜";

    /**
     * Values "1" to "3" stand for national day, week and total; "4" to "6" are the same three for
     * the city range.
     */
    RankingType type1 = new RankingType("全国今日热榜", "1");
    RankingType type2 = new RankingType("全国本周热榜", "2");
    RankingType type3 = new RankingType("全国总榜", "3");
    RankingType type4 = new RankingType("同城今日热榜", "4");
    RankingType type5 = new RankingType("同城本周热榜", "5");
    RankingType type6 = new RankingType("同城总榜", "6");

    RankingType rankingType;

    String time = TIME_DAY;
    String range = RANGE_CITY;
    String sex = SEX_WOMEN;

    String gender;


    public String getGender() {
        // A null sex throws NullPointerException, as any switch on a null String does; an
        // unmatched value falls through to "1".
        switch (sex) {
            case SEX_MAN:
                return "1";
            case SEX_WOMEN:
                return "2";
        }
        return "1";
    }

    public int getRange(String range) {
        switch (range) {
            case RANGE_NATIONAL:
                return 0;
            case RANGE_CITY:
                return 1;
        }
        return 0;
    }

    /**
     * The inverse of getRange(String): 1 gives RANGE_CITY, and any other number, such as 5, gives
     * RANGE_NATIONAL.
     */
    public String getRange(int i) {
        switch (i) {
            case 0:
                return RANGE_NATIONAL;
            case 1:
                return RANGE_CITY;
        }
        return RANGE_NATIONAL;
    }

    public String getRange() {
        return range;
    }

    /**
     * Example: range RANGE_CITY with time TIME_WEEK returns type5, value "5"; a pair that matches
     * none of the six checks returns type1.
     */
    public RankingType getRankingType() {
        if (range.equals(RANGE_NATIONAL) && time.equals(TIME_DAY))
            return type1;
        if (range.equals(RANGE_NATIONAL) && time.equals(TIME_WEEK))
            return type2;
        if (range.equals(RANGE_NATIONAL) && time.equals(TIME_ALL))
            return type3;
        if (range.equals(RANGE_CITY) && time.equals(TIME_DAY))
            return type4;
        if (range.equals(RANGE_CITY) && time.equals(TIME_WEEK))
            return type5;
        if (range.equals(RANGE_CITY) && time.equals(TIME_ALL))
            return type6;
        return type1;

    }


    public int getSex(String sex) {
        switch (sex) {
            case SEX_MAN:
                return 0;
            case SEX_WOMEN:
                return 1;
        }
        return 0;
    }

    /**
     * Any index other than 1 gives SEX_MAN, so an unknown label passed through getSex(String) and
     * back comes out as SEX_MAN.
     */
    public String getSex(int i) {
        switch (i) {
            case 0:
                return SEX_MAN;
            case 1:
                return SEX_WOMEN;
        }
        return SEX_MAN;
    }

    public String getSex() {
        return sex;
    }

    public int getTime(String time) {
        switch (time) {
            case TIME_DAY:
                return 0;
            case TIME_WEEK:
                return 1;
            case TIME_ALL:
                return 2;
        }
        return 0;
    }

    public String getTime(int i) {
        switch (i) {
            case 0:
                return TIME_DAY;
            case 1:
                return TIME_WEEK;
            case 2:
                return TIME_ALL;
        }
        return TIME_DAY;
    }

    public String getTime() {
        return time;
    }
    /**
     * Only "1" selects SEX_MAN; "2" or any other string selects SEX_WOMEN, and the gender field
     * itself is left unchanged.
     */
    public void setGender(String gender) {
        if (gender.equals("1")) {
            this.sex = RankParam.SEX_MAN;
        } else {
            this.sex = RankParam.SEX_WOMEN;
        }
    }

    /**
     * Stores the string as given with no check, so a value outside the constants makes
     * getRankingType fall back to type1.
     */
    public void setRange(String range) {
        this.range = range;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return time + "-" + range + "-" + sex;
    }

}
