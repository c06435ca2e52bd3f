/*
 * Maps a list position to the ConversationListController used for that position.
 */
package unnamed;

public interface ViewHolderProvider {

    public ConversationListController getController(int position);

}
