package unnamed;

/** Receives a chosen time in milliseconds and the zone text (e.g. "+08"). */
public interface TimeSelectListener {
    void onTimeSelected(long time, String timeZone);
}
