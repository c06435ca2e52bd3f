package unnamed;

/** Lunar texts of a day: festival, solar term, the month name (on the month's first day) and the day name. */
public class LunarInfo {
    private final String festival;
    private final String solarTerm;
    private final String lunarMonth;
    private final String lunarDay;

    public LunarInfo(String festival, String solarTerm, String lunarMonth, String lunarDay) {
        this.festival = festival;
        this.solarTerm = solarTerm;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
    }

    public String getFestival() {
        return festival;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }
}
