package unnamed

/** The launcher-lock module's service, present in ServiceLocator2 while the module runs. */
interface LauncherLockService
