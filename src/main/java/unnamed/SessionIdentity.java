/*
 * An immutable three-part session identity passed to ImSessionHelper.fetchSession and built only
 * through create.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class SessionIdentity {
    private String  primaryId;
    private String  secondaryId;
    private String extra;

    private SessionIdentity() {

    }

    @NonNull
    public String getSecondaryId() {
        return secondaryId;
    }

    @NonNull
    public String getPrimaryId() {
        return primaryId;
    }

    @NonNull
    public String getExtra() {
        return extra;
    }

    public static SessionIdentity create(@NonNull String primaryId, @NonNull String secondaryId, @NonNull String extra) {
        SessionIdentity sessionIdentity = new SessionIdentity();
        sessionIdentity.primaryId = TextUtils.isEmpty(primaryId) ? "" : primaryId;
        sessionIdentity.secondaryId = TextUtils.isEmpty(secondaryId) ? "" : secondaryId;
        sessionIdentity.extra = TextUtils.isEmpty(extra) ? "" : extra;
        return sessionIdentity;
    }
}
