/*
 * Builds an XML request with the common header and an EraseException element. Its RegisterLost is
 * always "1" and its Time is the current time from DateUtils. Any exception is logged and null is
 * returned.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

public class ExceptionRecoveryRequest extends BaseRequest {
	private static final String TAG = "kkm";

	public ExceptionRecoveryRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();

			// 异常恢复
			serializer.startTag(null, "EraseException");
			
			serializer.startTag(null, "RegisterLost");
			serializer.text("1");
			serializer.endTag(null, "RegisterLost");
			
			serializer.startTag(null, "Time");
			// The time is read while the content is built, so it records when the request was made
			// rather than when it is sent.
			String time = DateUtils.getCurrentTime();
			serializer.text(time);
			serializer.endTag(null, "Time");
			
			serializer.endTag(null, "EraseException");

			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("ExceptionRecoveryRequest", writer.toString());
		return writer.toString();
	}
}
