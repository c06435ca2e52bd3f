package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkim.base.chat.event.ModuleType;
import com.alibaba.wukong.im.Message;

import java.util.Map;

/** One part of a chat row, bound to a message and its data. */
public interface MessageModule<T> {
    ModuleType getModuleType();

    void setModuleType(ModuleType type);

    void setContext(Context context);

    void setMessage(Message message);

    void setData(T data);

    ModuleCallback getCallback();

    void setCallback(ModuleCallback callback);

    void setExtras(Map<String, String> extras);
}
