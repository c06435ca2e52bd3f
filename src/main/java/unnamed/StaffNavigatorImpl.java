package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.dinggov.bundle.contact.condition.StaffNavCondition;

/**
 * The contact module's navigator: a staff member opens the profile page ("/user/profile.html",
 * extra "staffId", the query kind as its "source"). The organisation tree, contact search,
 * contact home and work settings have no page in this app; those calls are only logged.
 */
public class StaffNavigatorImpl implements StaffNavigator {

    private static final String PROFILE_PATH = "/user/profile.html";

    @Override
    public void openOrgTree(Context context) {
        noPage("openOrgTree");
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
