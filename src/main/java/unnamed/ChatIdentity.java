/*
 * An immutable identity of three strings, passed to ImSessionHelper.fetchChat and built only
 * through create.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class ChatIdentity {
    private String  first;
    private String  second;
    private String third;

    private ChatIdentity() {

    }

    public static ChatIdentity create(@NonNull String first, @NonNull String second, @NonNull String third) {
        ChatIdentity chatIdentity = new ChatIdentity();
        chatIdentity.first = TextUtils.isEmpty(first) ? "" : first;
        chatIdentity.second = TextUtils.isEmpty(second) ? "" : second;
        chatIdentity.third = TextUtils.isEmpty(third) ? "" : third;
        return chatIdentity;
    }

    @NonNull
    public String getFirst() {
        return first;
    }

    @NonNull
    public String getSecond() {
        return second;
    }

    @NonNull
    public String getThird() {
        return third;
    }
}
