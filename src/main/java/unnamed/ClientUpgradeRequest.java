/*
 * Builds an XML request that carries this app's own version code in a ClientUpgrade element after
 * the common header; any exception is logged and null is returned.
 */
package unnamed;

import android.content.Context;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

/** 获取客户端升级信息 */
public class ClientUpgradeRequest extends BaseRequest {
	private static final String TAG = "kko";

	public ClientUpgradeRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();

			serializer.startTag(null, "ClientUpgrade");
			serializer.startTag(null, "VersionCode");
			// Concatenating with "" turns the numeric version code into text for the serializer,
			// and the package looked up is the running app's own.
			serializer.text("" + PackageUtils.getVersionCode(context, context.getPackageName()));
			serializer.endTag(null, "VersionCode");
			serializer.endTag(null, "ClientUpgrade");

			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("GetClientUpgradRequest", writer.toString());
		return writer.toString();
	}
}
