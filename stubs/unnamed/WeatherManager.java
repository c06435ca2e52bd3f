// Stand-in for the weather forecast host (no weather service here): no day is in the forecast range
// and there are no forecasts.
package unnamed;

import java.util.Date;

public class WeatherManager {
    private static final WeatherManager INSTANCE = new WeatherManager();

    public static WeatherManager getInstance() {
        return INSTANCE;
    }

    public boolean isInForecastRange(Date date) {
        return false;
    }

    public ForecastDailyWeather getForecast(long dayStartTimeInMillis) {
        return null;
    }
}
