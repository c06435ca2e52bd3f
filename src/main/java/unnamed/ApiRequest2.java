/*
 * Wraps an optional JSON parameter object and context for a request, and reads its app, api and
 * subject fields from it. Every getter returns null when no parameters were given.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONObject;

public final class ApiRequest2 {

    public JSONObject params;
    public Context context;

    public ApiRequest2(@Nullable Context context, @Nullable JSONObject params) {
        this.context = context;
        this.params = params;
    }

    public String getAppId() {
        if (this.params == null) {
            return null;
        }
        String appId = this.params.optString("bundle_id");
        // optString gives an empty string for a missing key, so an absent or empty bundle_id falls
        // back to app_id; {"app_id":"x"} yields "x".
        return TextUtils.isEmpty(appId) ? this.params.optString("app_id") : appId;

    }

    public String getApi() {
        if (this.params == null) {
            return null;
        }
        return this.params.optString("api");
    }

    public String getSubjectId() {
        if (this.params == null) {
            return null;
        }
        String subjectId = this.params.optString("subject_id");
        // An empty or missing subject_id falls back to channel.
        return TextUtils.isEmpty(subjectId) ? this.params.optString("channel") : subjectId;
    }
}
