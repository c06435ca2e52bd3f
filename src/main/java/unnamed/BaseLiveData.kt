package unnamed

/** The base of the meeting's own live data: a Mediator whose sources can be attached and released. */
open class BaseLiveData<T> : Mediator<T>()
