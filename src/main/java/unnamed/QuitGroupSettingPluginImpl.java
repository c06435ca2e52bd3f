/*
 * Offers the "quit group" chat settings item and holds the raw config given to it. The item's
 * action asks IMGroupService to quit the conversation's group; success finishes the settings
 * activity and an error goes to ActivityUtils.a with its code and message.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.taurus.im.base.IMGroupService;
import com.alibaba.wukong.im.Conversation;

/** The declared implementation of QuitGroupSettingPlugin: leaves the group through IMGroupService and closes the page; a refusal shows as a toast. */
public class QuitGroupSettingPluginImpl extends QuitGroupSettingPlugin implements RawConfigAware {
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
    public MenuItem2 createItem(final Activity activity, final Conversation conversation, MenuConfig config) {
        final IMGroupService service = ServiceLocator2.get(IMGroupService.class);
        // Without the group service there is no item; null is returned.
        if (service == null) {
            return null;
        }
        return item(AppContextProvider.a(R.string.im_chat_setting_quit_group),
                () -> service.quitGroup(conversation.conversationId(), "setting", new Callback2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // Only success closes the page; the activity stays open on error.
                        activity.finish();
                    }

                    @Override
                    public void onError(CallbackError error) {
                        // A null error is passed as two nulls rather than dereferenced.
                        ActivityUtils.a(error == null ? null : error.getErrorCode(), error == null ? null : error.getErrorMsg());
                    }
                }));
    }
}
