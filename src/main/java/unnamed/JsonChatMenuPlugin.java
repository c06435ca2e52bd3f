/*
 * Builds a configurable chat context-menu item whose visibility, title, icon and target URL come
 * from JSON plugin fields read through JsonPluginHelper. Numeric message and conversation type
 * codes are mapped to names so they can be matched against the configured "messageType" and
 * "conversationType" lists. The host must call setContext before isVisible or execute, since both
 * read the stored MenuContext. execute fills the configured URL with conversation and message
 * parameters and opens it through UrlOpener.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.taurus.android.bundle.adapter.JsonPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RegisterPlugin("im_json_chat_menu")
public abstract class JsonChatMenuPlugin extends BaseChatMenuPlugin implements JsonPlugin{
    /**
     * Reads fields from this plugin's JSON configuration; every config lookup in the menu item
     * goes through it.
     */
    private final JsonPluginHelper fieldReader = new JsonPluginHelper(this);
    /**
     * A type code with no entry here yields null from SparseArray.get, so it matches no configured
     * name.
     */
    private final SparseArray<String> messageTypeNames = new SparseArray<>();
    private final SparseArray<String> conversationTypeNames = new SparseArray<>();

    {
        // message type codes as reported by the menu context
        messageTypeNames.append(1, "text");
        messageTypeNames.append(2, "image");
        messageTypeNames.append(3, "video");
        messageTypeNames.append(4, "audio");
        messageTypeNames.append(5, "file");

        // conversation type codes as reported by the menu context
        conversationTypeNames.append(1, "singleChat");
        conversationTypeNames.append(2, "groupChat");
    }

    @Override
    public ChatMenuItem createMenuItem() {
        return new ChatMenuItem() {
            private MenuContext context;

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isVisible() {
                // The item stays hidden until a context carrying a conversation has been set.
                if (context == null || context.conversation == null) {
                    return false;
                }

                String conversationId = ConversationKeys.normalizeId(context.conversation.getId());
                ConversationService conversationService = IMEngine.getIMService(ConversationService.class);
                // Only the in-memory cache is consulted, so a conversation that is not currently
                // loaded keeps the item hidden.
                final Conversation conversation = conversationService.getConversationFromMemory(conversationId);
                if (conversation == null) {
                    return false;
                }

                // Conversations that pass the ConversationUtils2 interconnection check never show
                // the item.
                if (ConversationUtils2.INSTANCE.isDingdingInterconnection(conversation)) {
                    return false;
                }

                List<String> messageTypes = fieldReader.readStringList("messageType");
                List<String> conversationTypes = fieldReader.readStringList("conversationType");

                // With no selected message, only the conversation type is matched; for example,
                // type 2 needs "groupChat" in the conversationType list.
                if (context.message == null) {
                    return conversationTypes.contains(conversationTypeNames.get(context.conversation.getType()));
                }

                String messageType = messageTypeNames.get(context.message.getType());
                String conversationType = conversationTypeNames.get(context.conversation.getType());

                // With a message, both types must match: an image (2) in a single chat (1) needs
                // "image" and "singleChat" configured, while an unmapped code such as 6 hides the
                // item.
                return messageTypes.contains(messageType) && conversationTypes.contains(conversationType);
            }

            @Override
            public void setContext(MenuContext context) {
                this.context = context;
            }

            @Override
            public MenuObject createMenuObject() {
                MenuObject menuObject = new MenuObject();
                menuObject.title = fieldReader.readString("title");
                // The configured icon is an int resource ID, resolved against the application
                // context.
                menuObject.icon = AppContextHolder.get().getDrawable(fieldReader.readInt("icon"));
                return menuObject;
            }

            @Override
            public void execute(Activity activity) {
                try {
                    UrlOpener urlOpener = ServiceLocator2.get(UrlOpener.class);
                    String url = fieldReader.formatUrl(buildParams());
                    // The URL is opened only when an opener is registered and the URL is non-empty
                    // and begins with http; otherwise nothing happens.
                    if (urlOpener != null && !TextUtils.isEmpty(url) && (url.startsWith("https") || url.startsWith("http"))) {
                        urlOpener.open(url);
                    }
                } catch (Exception e) {
                    // Any exception is logged and swallowed so that the menu action never throws,
                    // including a failed cast in buildParams.
                    ImLogger.logException("JsonChatMenu", "", e);
                }
            }

            // Collects the values substituted into the configured URL; each ID key is added only
            // when its value is non-empty.
            private Map<String, String> buildParams() {
                Map<String, String> params = new HashMap<>();
                // Reads context.conversation without a null check, so it relies on a context with
                // a conversation having been set.
                String conversationId = context.conversation.getId();
                if(!TextUtils.isEmpty(conversationId)) {
                    params.put("conversionId", conversationId);
                }

                if(context.message != null) {
                    String messageId = context.message.getId();
                    if(!TextUtils.isEmpty(messageId)) {
                        params.put("messageId", messageId);
                    }

                    // Type 5 (file) messages are cast to DentryContent, and their dentry ID is
                    // added as a parameter.
                    if (context.message.getType() == 5) {
                        DentryContent fileContent = (DentryContent) context.message.getContent();
                        params.put("dentryId", fileContent.getDentryId());
                    }
                }
                return params;
            }
        };
    }
}
