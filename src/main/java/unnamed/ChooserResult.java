package unnamed;

import java.util.Calendar;

/** What a calendar chooser confirmed: a day (with morning or afternoon) or a range of days. */
public class ChooserResult {
    private final Calendar date;
    private final boolean afternoon;
    private final Calendar startDate;
    private final Calendar endDate;

    public ChooserResult(Calendar date, boolean afternoon, Calendar startDate, Calendar endDate) {
        this.date = date;
        this.afternoon = afternoon;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Calendar getDate() {
        return date;
    }

    public boolean isAfternoon() {
        return afternoon;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }
}
