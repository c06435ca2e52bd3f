package unnamed

/** Counts and values of the IM modules, recorded through Analytics. */
object StatReporter {
    @JvmStatic
    fun record(module: String, point: String, value: Double) {
        Analytics.getInstance().recordValue(module, point, Math.round(value))
    }
}
