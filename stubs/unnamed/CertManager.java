// Stand-in for the CA certificate service: hands out random challenges ("R1", "R2", ...) and logs in
// a certificate number against the challenge it last issued.
package unnamed;

import com.alibaba.dinggov.bundle.account.model.LoginResponse;
import com.alibaba.taurus.account.core.service.model.CertRandomNumberResponse;

public class CertManager {
    private static int counter;
    private String issued;

    public ApiResponse<CertRandomNumberResponse> loginCertificate(String uid, String company) {
        CertRandomNumberResponse response = new CertRandomNumberResponse();
        synchronized (CertManager.class) {
            response.setOriginal("R" + (++counter));
        }
        issued = response.getOriginal();
        return new ApiResponse<>(true, response, null, null);
    }

    public ApiResponse<LoginResponse> loginWithCert(String random, String caNumber) {
        if (random == null || !random.equals(issued) || caNumber == null || caNumber.isEmpty()) {
            return new ApiResponse<>(false, null, "-1", "certificate login rejected");
        }
        LoginResponse response = new LoginResponse();
        response.setAccount_id(Math.abs(caNumber.hashCode()));
        response.setAccess_token("ca-" + random);
        return new ApiResponse<>(true, response, null, null);
    }
}
