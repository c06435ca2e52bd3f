/*
 * Receives menu events: opening, selection of an item by key, and closing.
 */
package unnamed;

public interface MenuListener {

    void onOpen();

    void onSelect(String key);

    void onClose();

}
