package unnamed

/** A remote (IDL) service interface, reached through com.laiwang.idl.client.ServiceFactory. */
interface IdlService
