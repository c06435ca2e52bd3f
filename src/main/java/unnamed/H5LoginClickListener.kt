/*
 * Click handler that starts the H5 login type through LoginNavigator.
 */
package unnamed

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import com.alibaba.taurus.account.kit.login.model.LoginType

class H5LoginClickListener(private val context: Context?) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The context is cast to FragmentActivity, so a null context or any other context type
        // throws on click.
        LoginNavigator
            .start(context as FragmentActivity, LoginType.H5)
    }
}
