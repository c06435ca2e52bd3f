package unnamed;

import android.content.Context;

import com.alibaba.taurus.contactselect.ContactSelectLauncher;
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem;

/** The "+" menu's create-group entry: opens the contact picker to choose the new group's members. */
public class CreateGroupMenuAction implements HeaderMenuItem.OnClickListener {
    @Override
    public void onClick(Context context, HeaderMenuItem menuItem) {
        new ContactSelectLauncher.Builder()
                .setMaxCount(500)
                .setShowExternal(false)
                .setSelectScene("create_group")
                .setBizCode("CREATE_GROUP")
                .build()
                .launch(context);
    }
}
