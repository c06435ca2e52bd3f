/*
 * Receives a request's outcome: a success flag plus a non-null ApiResult.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ResponseCallback {
    void onResult(boolean isSuccess, @NonNull ApiResult result);
}
