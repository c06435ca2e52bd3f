package unnamed

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

/** The answer to an encrypt request: whether it worked and the meta of the encrypted output. */
open class DecryptResult(val isSuccess: Boolean, val meta: EncryptMeta = EncryptMeta.buildNoEncryptMeta())
