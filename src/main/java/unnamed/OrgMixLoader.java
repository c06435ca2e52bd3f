/*
 * Loads one page of mixed organization content for a query condition and reports the
 * ContactOrgMixModel through a callback.
 */
package unnamed;

import com.alibaba.dinggov.bundle.contact.model.ContactOrgMixModel;

public interface OrgMixLoader {

    void loadOrgMix(OrgQueryCondition listener, final LoadMoreListener loadMoreListener, int page,
                    int flag, boolean transform, Callback2<ContactOrgMixModel> callback);
}
