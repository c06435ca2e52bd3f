package unnamed;

/** Base of the MVP contract presenters. */
public interface ContractPresenter {
}
