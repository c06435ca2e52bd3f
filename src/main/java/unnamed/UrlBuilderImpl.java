package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** Builds protocol://tag?authorization=..&param=.., leaving out empty query parts. */
public class UrlBuilderImpl implements UrlBuilder {
    @Override
    public String buildUrl(String protocol, String tag, String authorization, String param) {
        Uri.Builder builder = new Uri.Builder().scheme(protocol).authority(tag);
        if (!TextUtils.isEmpty(authorization)) {
            // appendQueryParameter percent-encodes the value, so a token holding & or = cannot
            // split the query.
            builder.appendQueryParameter("authorization", authorization);
        }
        if (!TextUtils.isEmpty(param)) {
            builder.appendQueryParameter("param", param);
        }
        return builder.build().toString();
    }
}
