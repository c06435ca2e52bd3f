package unnamed

/**
 * What an interceptor may drive on the scan screen (dialogs, finishing); ScanDialogHandler implements it.
 */
interface ScanController
