/*
 * Keeps failed network requests in a content-provider table and sends them again later.
 * insertFailedRequest stores the command, URL, content and protocol version, unless the command is
 * in the ignored set or the URL lacks a server address. resendFailedRequests reads the rows oldest
 * first on a background thread, resends each through the V1 or V2 client, and deletes just the
 * rows that succeed. A static flag keeps a second resend pass from starting while one is running.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 请求失败存储
 *
 */
public class RequestFailStore {
    /**
     * Commands in this set are never stored for retry.
     */
    private static final HashSet<Integer> ignoredCommands = new HashSet<Integer>();
    static {
        ignoredCommands.add(3001);
        ignoredCommands.add(3120);
        ignoredCommands.add(3115);
        ignoredCommands.add(3021);
        ignoredCommands.add(3022);
        ignoredCommands.add(3023);
        ignoredCommands.add(1001);
        ignoredCommands.add(1002);
        ignoredCommands.add(1003);
        ignoredCommands.add(1004);
        ignoredCommands.add(11002);
    }

    static final String TAG = RequestFailStore.class.getSimpleName();

	/**
	 * Set before the resend thread starts and cleared when its loop ends; while it is true,
	 * resendFailedRequests returns at once.
	 */
	static boolean resending = false;

    /**
     * One stored row, with fields filled from the cursor columns in getFailedRequests.
     */
    final class RequestFailItem {
        public int id;
        public int command;
        public String url;
        public String protocolVersion;
        public String content;
    }

    private static RequestFailStore instance = null;

    /**
     * Creates the shared instance on first use, checking again inside the lock so that two threads
     * cannot both create one.
     */
    public static RequestFailStore getInstance() {
        if (instance == null) {
            synchronized (RequestFailStore.class) {
                if (instance == null) {
                    instance = new RequestFailStore();
                }
            }
        }
        return instance;
    }

    /**
     * 向数据库中插入一条请求失败数据
     */
    public static void insertFailedRequest(int command, String url, String content, String protocolVersion) {
        try {
            // Ignored commands return before any logging or database access.
            if (ignoredCommands.contains((Integer) command)) {
                return;
            }
            LogUtils.debug(TAG, "insert request fail content,cmd:" + command + ",url:" + url
                    + "\uff0ccontent:" + content);

            // URL built from an empty server address
            String urlStripped = url.trim();
            if (urlStripped.equals("https:///cgi-bin/dynamic_parser.cgi")) {
                LogUtils.debug(TAG, "server address is empty,return");
                return;
            }

            // Failures during the insert are logged and swallowed, so callers get no signal that
            // the request was not saved.
            ContentResolver resolver = SdkContext.getContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("REQUEST_COMMAND", command);
            values.put("REQUEST_URL", url);
            values.put("REQUEST_CONTENT", content);
            values.put("REQUEST_PROTOCAL_VERSION", protocolVersion);
            resolver.insert(ProviderUris.REQUEST_FAIL_URI, values);
        } catch (Exception e) {
            LogUtils.error(TAG, "[insertRequestFail] exception:" + e);
        }
    }

    /**
     * delete all record from database.
     */
    public static void deleteAllFailedRequests() {
        try {
            LogUtils.debug(TAG, "delete all data in databases");
            // A null selection deletes every row in the table.
            SdkContext.getContext().getContentResolver().delete(ProviderUris.REQUEST_FAIL_URI, null, null);
        } catch (Exception e) {
            LogUtils.error(TAG, "exception:" + e);
        }
    }

	/**
     * 重发缓存到数据库当中的失败请求
     */
    public final void resendFailedRequests() {
        if (resending) {
            LogUtils.info(TAG, "[resendRequestFailItems] already running..");
            return;
        }

        resending = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<RequestFailItem> failItems = getFailedRequests();
                com.nationsky.emmsdk.component.net.ProtocolV1Client protocol1 = new com.nationsky.emmsdk.component.net.ProtocolV1Client(SdkContext.getContext());
                boolean result = false;
                // Rows are resent one at a time in _id order, and a failed send does not stop the
                // loop.
                for (RequestFailItem item : failItems) {
                    result = false;
                    LogUtils.debug(TAG,
                            "send failed request again:" + item.command
                                    + ",content:" + item.content);
                    // When the version is neither V1 nor V2, result stays false, so the row is not
                    // sent and stays in the table.
                    if ("V1".equals(item.protocolVersion)) {
                        LogUtils.debug(TAG, "first protocal version retry:");
                        // V1 resends by command number, while V2 resends to the stored URL.
                        result = protocol1.send(item.command, item.content);
                    } else if ("V2".equals(item.protocolVersion)) {
                        LogUtils.debug(TAG,	"second protocal version retry:");
                        com.nationsky.emmsdk.component.net.ProtocolV2Client protocol2 = new com.nationsky.emmsdk.component.net.ProtocolV2Client(SdkContext.getContext());
                        result = protocol2.send(item.url, item.content);
                    }
                    if (result) {
                        // A row is deleted only after a successful send, so failed rows remain for
                        // the next pass.
                        SdkContext.getContext().getContentResolver().delete(ProviderUris.REQUEST_FAIL_URI, "_id=" + item.id, null);
                    }
                }
                resending = false;
            }
        }).start();
    }

    /**
     * 获取数据库中失败的请求
     */
    final ArrayList<RequestFailItem> getFailedRequests() {
        // Returns the rows oldest first by _id. With a null cursor the list is empty, and after an
        // exception it holds only the rows read before the error; the cursor is closed in every
        // case.
        ArrayList<RequestFailItem> items = new ArrayList<RequestFailItem>();

        Cursor cursor = null;
        try {
            cursor = SdkContext.getContext().getContentResolver().query(ProviderUris.REQUEST_FAIL_URI,
                    new String[] { "_id", "REQUEST_COMMAND", "REQUEST_URL", "REQUEST_CONTENT", "REQUEST_PROTOCAL_VERSION" }, null, null,
                    "_id ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RequestFailItem item = new RequestFailItem();
                    // Column indexes follow the projection order: _id, command, URL, content,
                    // protocol version.
                    item.id = cursor.getInt(0);
                    item.command = cursor.getInt(1);
                    item.url = cursor.getString(2);
                    item.content = cursor.getString(3);
                    item.protocolVersion = cursor.getString(4);
                    items.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.info(TAG, "[getRequestFailItems] exception:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }
}
