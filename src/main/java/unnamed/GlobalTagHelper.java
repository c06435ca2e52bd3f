/*
 * Both methods fill a GlobalTagEntityParam and hand it to the global tag interface's navigation:
 * one sets the user id, the other sets the conversation id and the source.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface;
import com.alibaba.dingtalk.globaltag.base.model.GlobalTagEntityParam;
import com.alibaba.dingtalk.globaltag.base.model.GlobalTagSourceEnum;

/** Opens the global tag page of a user or of a conversation. */
public class GlobalTagHelper {
    public static void a(Activity activity, long uid) {
        GlobalTagEntityParam param = new GlobalTagEntityParam();
        param.uid = uid;
        GlobalTagInterface.getInterfaceImpl().nav2TagEntity(activity, param);
    }

    public static void a(Activity activity, String cid, GlobalTagSourceEnum source) {
        GlobalTagEntityParam param = new GlobalTagEntityParam();
        param.cid = cid;
        // The source travels as its enum constant's name.
        param.source = source.name();
        GlobalTagInterface.getInterfaceImpl().nav2TagEntity(activity, param);
    }
}
