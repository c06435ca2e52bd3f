package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The main-thread Rx scheduler (RxAndroid's AndroidSchedulers.mainThread(), which is not served). */
object UiSchedulers {
    private val main: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { command -> handler.post(command) }
    }

    @JvmStatic
    fun mainThread(): Scheduler = main
}
