package unnamed;

/** The sheet row "recall only this message" of a group chat's recall sheet. */
public class OnlySelfRecallAction {
    public static final String NAME = "only_self_recall";

    @Override
    public String toString() {
        return NAME;
    }
}
