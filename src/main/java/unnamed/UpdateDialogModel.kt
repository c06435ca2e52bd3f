/*
 * Mutable holder for the settings of an update dialog. Every field is nullable, and all must be
 * passed to the constructor.
 */
package unnamed

import android.app.Activity

data class UpdateDialogModel (
    var activity: Activity?,
    var alertTipsRes: Int?,
    var isCancelable: Boolean?,
    var isFinishAfterAction: Boolean?,
    var shouldNavToUpdate: Boolean?
) {
}
