/*
 * Declares organization queries: sub-organizations with employees, org lists, keyword search,
 * paged child orgs, and single or batched organization lookups. Every method delivers its result
 * through a Callback2. getOrganizationsByCodes, getOrganization, getOrganizationWithFlag and
 * queryOrganizations also return a CancelableRequest handle to the caller.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.taurus.user.interfaze.condition.SubOrgAndEmployQueryCondition;
import com.alibaba.taurus.user.interfaze.model.SubOrganizationsAndEmployeesBean;

import java.util.List;

/***
 * 功能：组织模块访问接口
 */
public interface OrgRepository {

    void querySubOrgsAndEmployees(SubOrgAndEmployQueryCondition condition,
                                  Callback2<SubOrganizationsAndEmployeesBean> callback);


    void queryOrgList(String unitId, String employeeId, String serviceCode, Callback2<List<Organization>> callback);

    void getOrgList(String orgCode, String pageSource, Callback2<List<Organization>> callback);

    /**
     * orgCode and keyword are marked non-null, while the callback is marked nullable.
     */
    void searchOrgList(@NonNull String orgCode, @NonNull String keyword,
                       boolean isSuperAdminOrg, @Nullable Callback2<List<Organization>> callback);

    /**
     * Both child-org queries take the condition together with a page number and a flag, and
     * deliver a PagedList.
     */
    void queryChildOrgs(OrgQueryCondition listener, int page, int flag, Callback2<PagedList<Organization>> callback);

    void queryChildOrgPage(OrgQueryCondition listener, int page, int flag, Callback2<PagedList<Organization>> callback);

    /**
     * 批量获取组织信息
     */
    CancelableRequest getOrganizationsByCodes(@NonNull String orgCode, @NonNull List<String> parentOrgCodes,
                                              Callback2<List<Organization>> callback);

    /**
     * 获取组织信息
     */
    CancelableRequest getOrganization(String orgCode, String pageSource, Callback2<Organization> callback);

    /**
     * Takes the same code and page source as getOrganization plus a transform flag.
     */
    CancelableRequest getOrganizationWithFlag(final String orgCode, final String pageSource, final boolean transform,
                                              Callback2<Organization> callback);

    /**
     * orgCode and pageSource may be null but serviceCode may not; page, level and transform are
     * passed alongside, and the result arrives as a PagedList.
     */
    CancelableRequest queryOrganizations(@Nullable String orgCode, @Nullable String pageSource,
                                         @NonNull String serviceCode, int page,
                                         int level, boolean transform,
                                         Callback2<PagedList<Organization>> callback);
}
