/*
 * Builds an XML request with the common header and the section from writeContainerStatus, between
 * startRequest and endRequest. It returns the writer's text, or null after logging any exception.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class ContainerStatusRequest extends BaseRequest {
	private static final String TAG = "kke";

	public ContainerStatusRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();
			writeContainerStatus();
			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("ContainerStatusRequest", writer.toString());
		return writer.toString();
	}
}
