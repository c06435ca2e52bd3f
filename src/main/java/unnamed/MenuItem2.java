/*
 * Menu entry interface pairing a displayable Title with an executable Action.
 */
package unnamed;

public interface MenuItem2 {
    interface Title {
        CharSequence getText();
    }

    interface Action {
        void execute();
    }

    Title getTitle();
    Action getAction();
}
