package unnamed

/** The answer to a decrypt request: status 0 is success; payload carries the acl and cwk. */
class EncryptResult(val payload: Payload, val status: Int) {
    class Payload(val acl: ByteArray?, val cwk: ByteArray? = null)
}
