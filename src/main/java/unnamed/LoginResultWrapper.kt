/*
 * Wraps a LoginResult in the generic ContentWrapper type for code that expects that wrapper.
 */
package unnamed

class LoginResultWrapper(content: LoginResult) : ContentWrapper<LoginResult>(content)
