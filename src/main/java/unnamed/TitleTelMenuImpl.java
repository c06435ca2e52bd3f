package unnamed;

import android.app.Activity;

import com.alibaba.taurus.user.interfaze.bean.UserBean;
import com.alibaba.wukong.im.Conversation;

/** The declared implementation of TitleTelMenu: shown for a single chat whose other member the profile server knows; a tap asks the contact server for the number and calls it, as the profile's call action does. */
public class TitleTelMenuImpl extends TitleTelMenu implements RawConfigAware {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public MenuItem2 createItem(Activity activity, Conversation conversation, MenuConfig config) {
        UserService users = ServiceLocator2.get(UserService.class);
        long peer = conversation.getPeerId();
        UserBean user = users == null || peer == 0L ? null
                : users.requireUser(new SearchParams.SearchParamsBuilder().setUserId(String.valueOf(peer)).build());
        if (user == null || user.vieweeEmployeeCode == null) {
            return null;
        }
        final ContactInfo info = new ContactInfo();
        info.context = activity;
        info.user = user;
        return item(AppContextProvider.a(R.string.call_up), () -> {
            CallActionItem call = new CallActionItem();
            call.handler.execute(info, call);
        });
    }
}
