package unnamed;

/**
 * Outcome of an extension-point login (OAuth2 extension, EpTaurusOauth2Login).
 */
public interface LoginCallback {
}
