/*
 * Builds an XML request with the common header followed by the section from writeAppWarnInfo,
 * between startRequest and endRequest, and returns the writer's text. Any exception is logged and
 * gives null instead.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class AppWarnRequest extends BaseRequest {
    private static final String TAG = "kjz";

    public AppWarnRequest(int command, RequestParams2 requestParams, Context context) {
        super(requestParams, context);
        super.setCommand(command);
    }

    @Override
    public final String buildContent() {
        try {
            startRequest();
            writeHeader();
            writeAppWarnInfo();
            endRequest();
        } catch (Exception e) {
            LogUtils.error(TAG, "exception:" + e);
            return null;
        }
        LogUtils.info("AppWarnRequest", writer.toString());
        return writer.toString();
    }
}
