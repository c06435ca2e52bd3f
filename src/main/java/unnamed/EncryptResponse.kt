package unnamed

/** A failed or finished encryption as the secret factory gives it. */
class EncryptResponse private constructor(success: Boolean) : DecryptResult(success) {
    companion object {
        @JvmStatic
        fun failed(): EncryptResponse = EncryptResponse(false)
    }
}
