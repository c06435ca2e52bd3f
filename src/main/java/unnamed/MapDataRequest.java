/*
 * Builds a JSON request whose data is a new empty map, serialized with JsonUtils2. On failure the
 * error is logged and an empty string is returned instead.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.base.model.RequestInfoModel;
import com.nationsky.emmsdk.component.net.request.BaseRequest;

import java.util.HashMap;

public class MapDataRequest extends BaseRequest {
	private static final String TAG = "kkf";

	public MapDataRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		String json;
		try {
			RequestInfoModel requestInfoModel = createRequestInfoModel();
			requestInfoModel.data = new HashMap<Object,Object>();
			json = JsonUtils2.toJson(requestInfoModel);
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			json = "";
		}
		LogUtils.info(TAG, json);
		return json;
	}
}
