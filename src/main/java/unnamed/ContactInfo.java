/*
 * Plain holder of the context, user and label passed to action handlers.
 */
package unnamed;

import android.content.Context;

import com.alibaba.taurus.user.interfaze.bean.UserBean;

public class ContactInfo {

    public Context context;
    public UserBean user;
    public String label;

}
