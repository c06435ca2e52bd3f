package unnamed;

/** Base of the MVP contract views; P is the presenter type. */
public interface ContractView<P extends ContractPresenter> {
}
