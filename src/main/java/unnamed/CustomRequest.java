/*
 * Builds an XML request that uses writeCustomHeader in place of the common header, between
 * startRequest and endRequest. It returns the writer's text, or null after logging any exception.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class CustomRequest extends BaseRequest {
	private static final String TAG = "kkg";

	public CustomRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeCustomHeader();
			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("CustomRequest", writer.toString());
		return writer.toString();
	}
}
