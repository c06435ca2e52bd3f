package unnamed;

/**
 * An entry of a settings or lock-screen menu (switch or tappable item).
 */
public interface MenuEntry {
}
