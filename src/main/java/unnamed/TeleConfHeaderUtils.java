/*
 * Decides from two conversation extension entries whether to show a conference header. The status
 * entry gates the check, and the JSON entry supplies the first ongoing conference. A stored
 * preference hides the conference whose id equals the one recorded as closed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.session.header.model.TeleConfHeaderObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.im.Conversation;

/**
 * Tele conf header utils
 */
public class TeleConfHeaderUtils {
    /**
     * Need show tele conf header
     *
     * @param conversation the conversation
     * @return true if the header should be shown, otherwise false
     */
    public static boolean needShowTeleConfHeader(Conversation conversation) {
        if (conversation != null && conversation.extension() != null) {
            String confStatus = conversation.extension("lippiVideoConfMgrConfStatus");
            Logger.a("im", "TeleConfHeaderUtils", StringUtils.join(new String[]{"needShowTeleConfHeader confStatus: ", confStatus}));
            // Only the exact string "1" passes; null or any other value returns false.
            if (!"1".equals(confStatus)) {
                return false;
            }
            TeleConfHeaderObject object = getTeleConfHeaderObject(conversation);
            if (object == null) {
                return false;
            }

            String closedConfId = PreferenceUtils.getString("k_home_banner_closed_conf_id");
            Logger.a("im", "TeleConfHeaderUtils", StringUtils.join(new String[]{"needShowTeleConfHeader confId:", object.mConfId,
                ", title:", object.mConfTitle, ", closedConfId:", closedConfId}));
            // Id and title must both be non-empty. A null closedConfId never equals the id, so
            // nothing is hidden until that preference holds a value.
            if (!TextUtils.isEmpty(object.mConfId) && !TextUtils.isEmpty(object.mConfTitle)
                    && !object.mConfId.equals(closedConfId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get tele conf header object
     *
     * @param conversation the conversation
     * @return the tele conf header object
     */
    public static TeleConfHeaderObject getTeleConfHeaderObject(Conversation conversation) {
        if (conversation != null && conversation.extension() != null) {
            String confExt = conversation.extension("lippiVideoConfMgrOnGoingConfList");
            // When JsonUtils.parse returns null, no header object is returned.
            JSONObject conffList = JsonUtils.parse(confExt);
            if (conffList == null) {
                return null;
            }

            JSONArray array = conffList.getJSONArray("onGoingConfList");
            if (array == null || array.isEmpty()) {
                return null;
            }

            // Only the first entry of onGoingConfList is used; any later ones are ignored.
            return JsonUtils.toJavaObject(array.getJSONObject(0), TeleConfHeaderObject.class);
        }
        return null;
    }
}
