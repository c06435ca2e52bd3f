package unnamed;

/** A chat menu plugin that contributes one configurable entry. */
public abstract class BaseChatMenuPlugin {
    public abstract ChatMenuItem createMenuItem();
}
