/*
 * Builds a URL string from a protocol, tag, authorization and parameter.
 */
package unnamed;

public interface UrlBuilder {
    String buildUrl(String protocol, String tag, String authorization, String param);
}
