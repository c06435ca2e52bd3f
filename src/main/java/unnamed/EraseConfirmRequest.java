/*
 * Builds an XML request that holds only the common header, in the order startRequest, writeHeader,
 * endRequest. It returns the writer's text, or null after logging any exception.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class EraseConfirmRequest extends BaseRequest {
	private static final String TAG = "kkl";

	public EraseConfirmRequest(int command, RequestParams2 requestParams, Context context) {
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
		LogUtils.info("EraseConfirmRequest", writer.toString());
		return writer.toString();
	}
}
