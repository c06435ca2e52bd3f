package unnamed;

/** Receives what a calendar chooser confirmed. */
public interface ChooserListener {
    void onChosen(ChooserResult result);
}
