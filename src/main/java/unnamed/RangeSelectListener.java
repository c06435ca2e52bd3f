package unnamed;

/** Receives a chosen day range (day starts in milliseconds) and the zone text. */
public interface RangeSelectListener {
    void onRangeSelected(long startTime, long endTime, String timeZone);
}
