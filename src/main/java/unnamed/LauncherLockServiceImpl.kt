package unnamed

/** The launcher-lock service the module registers on start. */
class LauncherLockServiceImpl : LauncherLockService
