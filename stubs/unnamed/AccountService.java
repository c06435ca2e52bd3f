// Stand-in for the account sign-in service's SSO login: in memory, an auth code issued with
// issueCode(clientId, idp, code, response) logs in once; any other code is rejected.
package unnamed;

import com.alibaba.dinggov.bundle.account.model.LoginResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountService {
    private final Map<String, LoginResponse> codes = new ConcurrentHashMap<>();

    public void issueCode(String clientId, String idp, String authCode, LoginResponse response) {
        codes.put(clientId + "|" + idp + "|" + authCode, response);
    }

    public Result login(String clientId, String idp, String authCode) {
        LoginResponse response = codes.remove(clientId + "|" + idp + "|" + authCode);
        if (response == null) {
            return new Result(false, null, new CallbackError("invalid_grant", "auth code is invalid or used"));
        }
        return new Result(true, response, null);
    }

    public static class Result {
        private final boolean success;
        private final LoginResponse model;
        private final Object error;

        Result(boolean success, LoginResponse model, Object error) {
            this.success = success;
            this.model = model;
            this.error = error;
        }

        public boolean isSuccess() {
            return success;
        }

        public LoginResponse getModel() {
            return model;
        }

        public Object getError() {
            return error;
        }
    }
}
