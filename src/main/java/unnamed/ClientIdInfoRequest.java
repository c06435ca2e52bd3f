/*
 * Builds an XML request with the common header and a ClientIDInfo element holding the stored user
 * name, written between startRequest and endRequest. Any exception, including one from the
 * serializer, is logged and null is returned.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

/** 获取客户IDInfo */
public class ClientIdInfoRequest extends BaseRequest {
	private static final String TAG = "kkj";

	public ClientIdInfoRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();

			serializer.startTag(null, "ClientIDInfo");
			serializer.startTag(null, "UserName");
			serializer.text(UserInfoStore.getUserName());
			serializer.endTag(null, "UserName");
			serializer.endTag(null, "ClientIDInfo");

			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("ClientIdInfoRequest", writer.toString());
		return writer.toString();
	}
}
