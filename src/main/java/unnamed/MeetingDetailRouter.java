package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;

public class MeetingDetailRouter implements RouteInterceptor {
    @Override
    public boolean matches(@NonNull Context context, @NonNull Postcard postcard) {
        Uri uri = postcard.getUri();
        // A postcard without a URI is rejected here, which keeps getUri() non-null in process; the
        // comparison is on the exact path only and ignores the query.
        return uri != null && TextUtils.equals("/action/meeting/detail", uri.getPath());
    }

    @Override
    public void process(@NonNull Context context, @NonNull Postcard postcard) {
        String meetingId = postcard.getUri().getQueryParameter("id");
        String principalId = postcard.getUri().getQueryParameter("principalId");
        String agentType = postcard.getUri().getQueryParameter("agentType");
        // The meeting id is passed even when the query has none, so the target may receive a null
        // MEETING_ID.
        Router.Postcard postcard2 = Router.getInstance().build("/todo/meeting/detail").withString("MEETING_ID", meetingId);
        // Empty or missing principalId and agentType are left out instead of being forwarded as
        // empty strings.
        if (!TextUtils.isEmpty(principalId)){
            postcard2.withString("principalId", principalId);
        }
        if (!TextUtils.isEmpty(agentType)){
            postcard2.withString("agentType", agentType);
        }
        postcard2.navigation();
    }
}
