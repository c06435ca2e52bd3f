package unnamed

/** Base of the native JS API handler classes registered through RegistrationFactory. */
open class BaseApi
