/*
 * Gives conversation menu entries their shared state: an item, its action and its title each keep
 * the references passed to their constructors and expose them through protected getters. Item
 * subclasses create their Action and Title on demand. BaseAction.execute forwards the action's own
 * stored activity, conversation and config to onExecute.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.wukong.im.Conversation;

public abstract class BaseMenuItem implements MenuItem2 {
    private Activity activity;
    private Conversation conversation;
    private MenuConfig config;

    public BaseMenuItem(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
        this.activity = activity;
        this.conversation = conversation;
        this.config = config;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected Conversation getConversation() {
        return conversation;
    }

    protected MenuConfig getConfig() {
        return config;
    }

    /**
     * Config may be null here. Every shown action except SettingAction passes null, so onExecute
     * must check it before reading it.
     */
    public abstract static class BaseAction implements Action {
        private Activity activity;
        private Conversation conversation;
        private MenuConfig config;

        public BaseAction(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
            this.activity = activity;
            this.conversation = conversation;
            this.config = config;
        }

        protected Activity getActivity() {
            return activity;
        }

        @Override
        public void execute() {
            onExecute(activity, conversation, config);
        }

        public abstract void onExecute(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config);
    }

    public abstract static class BaseTitle implements MenuItem2.Title {
        private Conversation conversation;

        /**
         * Leaves conversation null, so getConversation returns null for titles made this way.
         */
        public BaseTitle() {
        }

        public BaseTitle(@NonNull Conversation conversation) {
            this.conversation = conversation;
        }

        protected Conversation getConversation() {
            return conversation;
        }
    }
}
