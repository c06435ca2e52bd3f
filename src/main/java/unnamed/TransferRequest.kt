/*
 * Immutable request to move a local path to a SpaceLocation, created through Builder. Unless
 * changed, encryption is on and conflict handling is AUTO.
 */
package unnamed

import com.alibaba.taurus.disk.interfaze.model.ConflictHandlerType

class TransferRequest private constructor(
    val sourcePath: String,
    val target: SpaceLocation,
    val isEncrypt: Boolean,
    val conflictHandlerType: ConflictHandlerType,
    val taskId: String,
    val isHasTaskId: Boolean
) {
    /**
     * taskId and isHasTaskId are left out of this text.
     */
    override fun toString(): String {
        return "{" +
                "sourcePath: " + sourcePath +
                ", target: " + target +
                ", encrypt: " + isEncrypt +
                ", conflictHandlerType: " + conflictHandlerType +
                '}'
    }

    class Builder(private val sourcePath: String, private val target: SpaceLocation) {
        private var encrypt = true
        private var conflictHandlerType = ConflictHandlerType.AUTO
        private var taskId = ""
        private var hasTaskId = false

        fun setEncrypt(encrypt: Boolean): Builder {
            this.encrypt = encrypt
            return this
        }

        fun setConflictHandlerType(type: ConflictHandlerType): Builder {
            this.conflictHandlerType = type
            return this
        }

        /**
         * Setting a task id also sets hasTaskId. That flag tells an explicitly given id apart from
         * the empty default, even when the given id is empty.
         */
        fun setTaskId(taskId: String): Builder {
            this.taskId = taskId
            this.hasTaskId = true
            return this
        }

        fun build(): TransferRequest {
            return TransferRequest(sourcePath, target, encrypt, conflictHandlerType, taskId, hasTaskId)
        }
    }

    companion object
}
