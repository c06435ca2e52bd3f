/*
 * Builds the category-move menu entry. Its action passes the activity and conversation to
 * CategoryHelper.a, and its title is a shared static instance with fixed text.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.wukong.im.Conversation;

public class MoveCategoryItem extends BaseMenuItem {
    private static final Title TITLE = new MoveCategoryTitle();

    public MoveCategoryItem(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
        super(activity, conversation, config);
    }

    @Override
    public Title getTitle() {
        return TITLE;
    }

    @Override
    public Action getAction() {
        // Built with a null config; the action reads only the activity and the conversation.
        return new MoveCategoryAction(getActivity(), getConversation());
    }

    static class MoveCategoryAction extends BaseAction {
        public MoveCategoryAction(@NonNull Activity activity, @NonNull Conversation conversation) {
            super(activity, conversation, null);
        }

        @Override
        public void onExecute(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
            // getActivity() returns the same activity the constructor stored, which is also the
            // activity parameter.
            CategoryHelper.a(getActivity(), conversation);
        }
    }

    static class MoveCategoryTitle extends BaseTitle {
        @Override
        public CharSequence getText() {
            return AppContextProvider.a(R.string.dt_im_category_move);
        }
    }
}
