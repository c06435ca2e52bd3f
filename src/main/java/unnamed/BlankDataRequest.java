/*
 * Builds a JSON request whose data field is an empty string, serialized with JsonUtils2. If
 * building or serializing throws, the error is logged and the initial empty string is returned, so
 * callers get "" rather than null.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.base.model.RequestInfoModel;
import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class BlankDataRequest extends BaseRequest {
	private static final String TAG = "kkn";

	public BlankDataRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		String result = "";
		try {
			RequestInfoModel requestInfoModel = createRequestInfoModel();
			requestInfoModel.data = "";
			result = JsonUtils2.toJson(requestInfoModel);
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
		}
		LogUtils.debug(TAG, result);
		return result;
	}
}
