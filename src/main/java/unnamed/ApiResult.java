/*
 * Result handed to a ResponseCallback: a JSON payload plus an error code and message.
 */
package unnamed;

import org.json.JSONObject;

public class ApiResult {
    public JSONObject data;

    public int errCode;

    public String errMsg;
}
