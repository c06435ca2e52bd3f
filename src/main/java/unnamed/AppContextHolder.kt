package unnamed

import android.content.Context
import com.alibaba.taurus.TaurusApplication

/** The application context, as the Application set it. */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = TaurusApplication.instance

    @JvmStatic
    fun getAppContext(): Context = TaurusApplication.instance
}
