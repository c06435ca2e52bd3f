/*
 * Field-backed base for MessageModule. It stores the module type, context, current message, typed
 * data, extras and callback given through its setters, and returns the same references from its
 * getters without checks. Subclasses only need to add behaviour, since all of this state lives in
 * package-private fields they can read directly.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkim.base.chat.event.ModuleType;
import com.alibaba.wukong.im.Message;

import java.util.List;
import java.util.Map;

public abstract class BaseMessageModule<T> implements MessageModule<T> {
    ModuleType moduleType;
    Context context;
    Message message;
    T data;
    /**
     * Only a getter exists for this list in the class; being package-private, it can be filled by
     * subclasses or other code in the package.
     */
    List<Message> messages;
    Map<String, String> extras;
    ModuleCallback callback;

    @Override
    public ModuleType getModuleType() {
        return moduleType;
    }

    @Override
    public void setModuleType(ModuleType type) {
        moduleType = type;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public Message getMessage() {
        return message;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public T getData() {
        return data;
    }

    @Override
    public ModuleCallback getCallback() {
        return callback;
    }

    @Override
    public void setCallback(ModuleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
