package unnamed

import com.alibaba.dinggov.bundle.contact.model.PageBlockedModel

/** The blocked list shown so far and whether more pages follow. */
class BlockedState {
    var blockedModels = mutableListOf<PageBlockedModel.BlockedModel>()
    var hasMore: Boolean = false
}
