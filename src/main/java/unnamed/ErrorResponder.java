/*
 * Reports a failure to a ResponseCallback, putting the code and message both into a JSON object
 * and into the fields of an ApiResult.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorResponder {

    private ResponseCallback callback;

    public ErrorResponder(ResponseCallback callback) {
        this.callback = callback;
    }

    public void sendError(int errCode, String errMsg) {
        // With a null callback the call does nothing.
        if (this.callback != null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("errCode", errCode);
                resultJson.put("errMsg", errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiResult result = new ApiResult();
            result.data = resultJson;
            result.errCode = errCode;
            result.errMsg = errMsg;
            // Always reports isSuccess as false.
            this.callback.onResult(false, result);
        }

    }
}
