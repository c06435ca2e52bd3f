/*
 * Content URIs of the EMM provider's policy and request_fail tables, built from one authority; the
 * class cannot be instantiated.
 */
package unnamed;

import android.net.Uri;

/** The EMM content provider's tables. */
public final class ProviderUris {
    public static final String AUTHORITY = "com.alibaba.taurus.emm";
    public static final Uri POLICY_URI = Uri.parse("content://" + AUTHORITY + "/policy");
    public static final Uri REQUEST_FAIL_URI = Uri.parse("content://" + AUTHORITY + "/request_fail");

    private ProviderUris() {
    }
}
