/*
 * Turns the request's ContentValues into a map of strings and sends it as the data of a JSON
 * request model. Entries with an empty key, or with a null or empty value, are left out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.nationsky.emmsdk.base.model.RequestInfoModel;
import com.nationsky.emmsdk.component.net.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ValueSetRequest extends BaseRequest {
	private static final String TAG = "kkc";

	public ValueSetRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		String result;
		try {
			RequestInfoModel requestInfoModel = createRequestInfoModel();

			Set<Map.Entry<String, Object>> valueSet = requestParams.contentValues.valueSet();
			// An empty set leaves data as createRequestInfoModel set it.
			if (valueSet != null && valueSet.size() > 0) {
				Map<String, String> map = new HashMap<String, String>();
				for (Map.Entry<String, Object> entry : valueSet) {
					String key = entry.getKey();
					// String.valueOf turns a null value into "null", so null values are
					// checked directly below and skipped like empty ones.
					String value = String.valueOf(entry.getValue());

					if (TextUtils.isEmpty(key) || entry.getValue() == null || TextUtils.isEmpty(value)) {
						continue;
					}
					// For example, values {"mode": 2, "name": ""} give the map {"mode": "2"}: the
					// number becomes its string form and the empty name is dropped.
					map.put(key, value);
				}
				requestInfoModel.data = map;
			}
			result = JsonUtils2.toJson(requestInfoModel);
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			// Any exception gives an empty string.
			result = "";
		}
		LogUtils.info(TAG, result);
		return result;
	}
}
