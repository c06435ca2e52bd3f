package unnamed

/** A notification shown in the conversation list's header; registered with PluginService. */
interface SessionNotificationView
