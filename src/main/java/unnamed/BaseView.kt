package unnamed

/** Base of the MVP views; T is the presenter type. */
interface BaseView<T>
