package unnamed

/** The app's name for RxJava 2's Observable. */
typealias Observable2<T> = io.reactivex.Observable<T>
