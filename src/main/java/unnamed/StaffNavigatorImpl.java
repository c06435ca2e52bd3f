package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.dinggov.bundle.contact.condition.StaffNavCondition;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact module's navigator: a staff member opens the profile page ("/user/profile.html",
 * extra "staffId", the query kind as its "source"); the organisation tree opens the organisation
 * page on the user's top organisations (those under no parent code). Contact search, contact home
 * and work settings have no page in this app; those calls are only logged.
 */
public class StaffNavigatorImpl implements StaffNavigator {

    private static final String PROFILE_PATH = "/user/profile.html";

    @Override
    public void openOrgTree(final Context context) {
        final String userId = LoginManager.getInstance().getUserId();
        OrgApi.queryOrganizations(userId, "", false, new Callback2<List<Organization>>() {
            @Override
            public void onSuccess(List<Organization> data) {
                ContactNavigator.openOrgList(context, userId, null, new ArrayList<>(data == null ? new ArrayList<Organization>() : data), true);
            }

            @Override
            public void onError(CallbackError error) {
                ToastUtil.show(context, error == null ? null : error.getErrorMsg());
            }
        });
    }

    @Override
    public void openSearch(Context context) {
        noPage("openSearch");
    }

    @Override
    public void openMain(Context context) {
        noPage("openMain");
    }

    @Override
    public void openSettings(Context context) {
        noPage("openSettings");
    }

    @Override
    public void openProfile(@NonNull Context context, @NonNull String id) {
        Router.getInstance().build(PROFILE_PATH).withString("staffId", id).navigation(context);
    }

    @Override
    public void navigateToStaff(@NonNull Context context, @NonNull StaffNavCondition condition) {
        Router.getInstance().build(PROFILE_PATH)
                .withString("staffId", condition.getAccountId())
                .withString("source", condition.getQueryType())
                .navigation(context);
    }

    private static void noPage(String call) {
        Logger3.warn("contact", "StaffNavigator", call + ": no such page in this app");
    }
}
