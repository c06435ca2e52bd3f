/*
 * Builds an XML request with only the common header, in the order startRequest, writeHeader,
 * endRequest. It returns the writer's text, or null after logging any exception.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

/** 获取消息内容 */
public class PushContentRequest extends BaseRequest {
	private static final String TAG = "kkq";

	public PushContentRequest(int command, RequestParams2 requestParams, Context context) {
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
		LogUtils.info("GetPushContentRequest", writer.toString());
		return writer.toString();

	}
}
