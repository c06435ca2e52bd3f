/*
 * Data object for one day's weather forecast; only the detail URL has a getter, and toString
 * prints every field under labels that differ from the field names.
 */
package unnamed;

public class ForecastDailyWeather {
    /**
     * Stored as milliseconds and printed by toString; it has no accessor in this class.
     */
    private long millis;

    private String day;

    private String mediaId;

    private String detailUrl;

    private String darkMediaId;

    private String lowTemp;

    private String highTemp;

    public String getDetailUrl() {
        return detailUrl;
    }

    @Override
    public String toString() {
        return "ForecastDailyWeatherObject{" +
                "mMillis=" + millis +
                ", mDay='" + day + '\'' +
                ", mWeatherMediaId='" + mediaId + '\'' +
                ", mWeatherDetailUrl='" + detailUrl + '\'' +
                ", mDarkWeatherMediaId='" + darkMediaId + '\'' +
                ", mLowTemp=" + lowTemp +
                ", mHighTemp=" + highTemp +
                '}';
    }
}
