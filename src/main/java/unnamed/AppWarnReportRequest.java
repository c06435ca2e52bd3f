/*
 * Builds an XML request that holds only the common header: startRequest, writeHeader and
 * endRequest run in that order and the writer's text is returned. Any exception is logged and null
 * is returned.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class AppWarnReportRequest extends BaseRequest {
	private static final String TAG = "kka";

	public AppWarnReportRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();
			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info(TAG, writer.toString());
		return writer.toString();
	}
}
