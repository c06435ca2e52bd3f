/*
 * Builds an XML request with the common header and the section from writeDeviceAdminInfo, between
 * startRequest and endRequest. It returns the writer's text, or null after logging any exception.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class DeviceAdminRequest extends BaseRequest {
	private static final String TAG = "kki";

	public DeviceAdminRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();
			writeDeviceAdminInfo();
			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("DeviceAdminRequest", writer.toString());
		return writer.toString();
	}
}
