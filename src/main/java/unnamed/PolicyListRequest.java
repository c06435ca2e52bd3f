/*
 * Sends the list of stored policies as XML: one Profile element per row of the policy content
 * provider, wrapped in a Profilelist with version 1.0. Each Profile has a running ID and the row's
 * FLOW_NUM value as its uuid.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.nationsky.emmsdk.component.net.request.BaseRequest;

/** 获取策略列表 */
public class PolicyListRequest extends BaseRequest {
	private static final String TAG = "kkp";

	public PolicyListRequest(int command, RequestParams2 requestParams, Context context) {
		super(requestParams, context);
		super.setCommand(command);
	}

	@Override
	public final String buildContent() {
		try {
			startRequest();
			writeHeader();

			serializer.startTag(null, "Profilelist");
			serializer.attribute(null, "Version", "1.0");
			
			Cursor cursor = null;
			// Errors while querying or reading rows are caught here, so Profilelist is still
			// closed and the request carries whatever was written before the error. The cursor is
			// closed in every case.
			try {
				cursor = context.getContentResolver().query(ProviderUris.POLICY_URI, null, null, null, null);
				if (cursor != null) {
					int index = 0;
					while (cursor.moveToNext()) {
						++index;
						serializer.startTag(null, "Profile");
						// IDs start at 1 and follow cursor order, so three rows give 1, 2 and 3.
						serializer.attribute(null, "ID", String.valueOf(index));
						
						serializer.startTag(null, "uuid");
						serializer.text(cursor.getString(cursor.getColumnIndex("FLOW_NUM")));
						serializer.endTag(null, "uuid");
						
						serializer.endTag(null, "Profile");
					}
				}
			} catch (Exception e) {
				LogUtils.error(TAG, "exception:" + e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			
			serializer.endTag(null, "Profilelist");

			endRequest();
		} catch (Exception e) {
			LogUtils.error(TAG, "exception:" + e);
			return null;
		}
		LogUtils.info("GetPolicyListRequest", writer.toString());
		return writer.toString();
	}
}
