/*
 * Runs when the create-group entry is tapped. It launches the contact picker for up to 500 picks,
 * with external contacts hidden, under the create_group scene and CREATE_GROUP biz code. When the
 * picker reports its select-finish event with a list, the picked models become two parallel arrays
 * of uids and display names. The running picker is then closed and CreateGroupActivity is started
 * with both arrays as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkim.activities.CreateGroupActivity;
import com.alibaba.taurus.contactselect.ContactSelectLauncher;
import com.alibaba.taurus.contactselect.models.ContactSelectModel;
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem;

import java.util.List;

/**
 * The "+" menu's create-group entry: opens the contact picker to choose the new group's members;
 * the picked people open the create-group page.
 */
public class CreateGroupMenuAction implements HeaderMenuItem.OnClickListener {
    @Override
    public void onClick(Context context, HeaderMenuItem menuItem) {
        new ContactSelectLauncher.Builder()
                .setMaxCount(500)
                .setShowExternal(false)
                .setSelectScene("create_group")
                .setBizCode("CREATE_GROUP")
                .setEventHandler(event -> {
                    // Any other event, or a finish event whose payload is not a list, returns
                    // false. Only a finish event carrying a list goes on to open the create page
                    // and returns true.
                    if (!"EVENT_SELECT_FINISH".equals(event.getType()) || !(event.getData() instanceof List)) {
                        return false;
                    }
                    openCreateGroup(context, (List<?>) event.getData());
                    return true;
                })
                .build()
                .launch(context);
    }

    private static void openCreateGroup(Context context, List<?> picked) {
        // The two arrays are index-aligned with the picked list, so entry i of each describes the
        // i-th pick.
        long[] uids = new long[picked.size()];
        String[] names = new String[picked.size()];
        for (int i = 0; i < picked.size(); i++) {
            ContactSelectModel model = (ContactSelectModel) picked.get(i);
            // A pick with no staff or no account id keeps uid 0 at its index rather than being
            // dropped, so the arrays stay as long as the list. For example, picks A (id 11) and B
            // (no staff) give uids [11, 0].
            if (model.staff != null && model.staff.accountId != null) {
                uids[i] = Long.parseLong(model.staff.accountId);
            }
            // Only identity objects supply a name; any other pick leaves null at its index.
            if (model.contactSelectObject instanceof UserIdentityObject) {
                names[i] = ((UserIdentityObject) model.contactSelectObject).displayName;
            }
        }
        // The current picker, if there is one, is closed before the create page opens.
        ContactSelectLauncher launcher = ContactSelectLauncher.getCurrent();
        if (launcher != null) {
            launcher.finish();
        }
        Intent intent = new Intent(context, CreateGroupActivity.class)
                .putExtra(CreateGroupActivity.EXTRA_UIDS, uids)
                .putExtra(CreateGroupActivity.EXTRA_NAMES, names);
        // A context that is not an activity, such as the application context, can start an
        // activity only with FLAG_ACTIVITY_NEW_TASK. An activity context opens the page in its own
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
