/*
 * Holds the outcome of a login step. A success carries the response, error code "-1", an empty
 * message and an empty step. A failure carries a code, message and step, and may also carry the
 * response. The companion predicates sort error codes by exact string match, and
 * LoginResultObserver uses one of them to decide whether to report a failure.
 */
package unnamed

import com.alibaba.dinggov.bundle.account.model.LoginResponse

class LoginResult private constructor(val isSuccess: Boolean, val content: LoginResponse?, val errorCode: String, val errorMsg: String, val step: String) {
    companion object {

        fun success(content: LoginResponse): LoginResult {
            return LoginResult(true, content, "-1", "", "")
        }

        fun failure(errorCode: String, errorMsg: String, content: LoginResponse, step: String): LoginResult {
            return LoginResult(false, content, errorCode, errorMsg, step)
        }

        fun failure(errorCode: String, errorMsg: String, step: String = ""): LoginResult {
            return LoginResult(false, null, errorCode, errorMsg, step)
        }

        /**
         * 是否是可重试的错误，用于判定是否需要统计
         */
        fun isRetryableError(errorCode: String): Boolean {
            // The numbers are turned into strings so the match stays exact: "240125" matches, but
            // " 240125" does not. LoginResultObserver does not report failures with these codes.
            return 240123.toString() == errorCode
                    || 240127.toString() == errorCode
                    || 240124.toString() == errorCode
                    || 240120.toString() == errorCode
                    || 240101.toString() == errorCode
                    || 240125.toString() == errorCode
                    || "240125" == errorCode
                    || "-50001" == errorCode
        }

        /**
         * 是否是网络超时导致的失败
         */
        fun isNetworkTimeout(errorCode: String): Boolean {
            return errorCode == "408"
        }

        /**
         * 是否是Session已过期而导致失败
         */
        fun isSessionExpired(errorCode: String): Boolean {
            return errorCode == "-202" || errorCode == "-103" || errorCode == "-401" || errorCode == "-200"
        }
    }
}
