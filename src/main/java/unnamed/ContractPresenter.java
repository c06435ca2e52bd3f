package unnamed;

/** Base of the MVP contract presenters. */
public interface ContractPresenter {
    default void start() {
    }

    default void stop() {
    }
}
