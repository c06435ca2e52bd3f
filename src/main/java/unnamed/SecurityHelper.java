/*
 * Decrypts a stored key value with a key supplied by the caller and reports the plain text through
 * a callback, looking up SecurityService lazily and keeping it in a static field.
 */
package unnamed;

public class SecurityHelper {
    private static SecurityService securityService;

    public static void decryptPayload(String encryptKeyVersion, String encryptKey,
                                      byte[] sessionKeyAsKEK, Callback2 callback) {
        // A null callback ends the call before any service lookup.
        if (callback == null) {
            return;
        }
        initSecurityService();
        if (securityService == null) {
            throw new RuntimeException("security service not init");
        }
        String aesKeyCipherText = securityService.getValue("aes_key");

        String aesKeyText = AesCipher.decrypt(sessionKeyAsKEK, aesKeyCipherText);
        // A null or empty decrypt result is reported as onError with code -1 instead of success.
        if (aesKeyText == null || aesKeyText.length() == 0) {
            callback.onError(new CallbackError("-1", "aes decrypt failed"));
            return;
        }
        callback.onSuccess(aesKeyText);
    }

    public static void initSecurityService() {
        // Looks up only while unset, so later calls reuse the first non-null service.
        if (securityService == null) {
            securityService = ServiceLocator2.get(SecurityService.class);
        }
    }
}
