/*
 * Hashes the given salt string with MD5Util.md5 and returns it.
 */
package unnamed

class SaltHasher {
    companion object {
        fun md5Salt(salt: String): String {
            return MD5Util.md5(salt)
        }
    }
}
