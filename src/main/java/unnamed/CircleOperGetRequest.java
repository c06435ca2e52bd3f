/*
 * Builds an XML request with only the common header, in the order startRequest, writeHeader,
 * endRequest, and returns the writer's text. Any exception is logged and null is returned.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class CircleOperGetRequest extends BaseRequest {
	private static final String TAG = "kkb";

	public CircleOperGetRequest(int command, RequestParams2 requestParams, Context context) {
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
		LogUtils.info("CircleOperGetRequest", writer.toString());
		return writer.toString();
	}
}
