/*
 * Reports a violation as XML. After the common header, six tags are written inside Violation from
 * the request's ContentValues through writeValueTag, in a fixed order. Any exception is logged and
 * null is returned.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class ComplianceRequest extends BaseRequest {
	private static final String TAG = "kkd";

	public ComplianceRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();

			ContentValues contentValues = requestParams.contentValues;
			
			serializer.startTag(null, "Violation");
			// The key strings are passed exactly as spelled here, VioliationId included.
			writeValueTag(contentValues, "VioliationId");
			writeValueTag(contentValues, "ConditionType");
			writeValueTag(contentValues, "ConditionId");
			writeValueTag(contentValues, "ConditionValue");
			writeValueTag(contentValues, "ProcessStrategyId");
			writeValueTag(contentValues, "ViolationValue");
			serializer.endTag(null, "Violation");

			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("ComplianceRequest", writer.toString());
		return writer.toString();
	}
}
