/*
 * Links a caller to the picker page through shared static state. launch() records this launcher as
 * the current one and starts the page with the builder's settings as extras. The page fetches the
 * launcher, attaches itself, and sends its select and cancel events back through dispatch() to the
 * builder's event handler. finish() closes the attached page and releases the current slot.
 */
package com.alibaba.taurus.contactselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.dinggov.ui.components.events.IEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentEvent;

/**
 * Opens the contact picker with the given limits; the picker's select/cancel events go to the event
 * handler. finish() closes the picker page.
 */
public class ContactSelectLauncher {
    /**
     * Keys of the extras launch() writes; the picker page reads the max-count and
     * recent-conversation ones.
     */
    public static final String EXTRA_MAX_COUNT = "maxCount";
    public static final String EXTRA_SELECT_MODE = "selectMode";
    public static final String EXTRA_BIZ_CODE = "bizCode";
    public static final String EXTRA_SELECT_SCENE = "selectScene";
    public static final String EXTRA_SHOW_RECENT_CONVERSATIONS = "showRecentConversations";

    /**
     * Only one launcher is current at a time; a second launch replaces the first even while the
     * first one's page is still open.
     */
    private static ContactSelectLauncher current;

    private final Builder builder;
    /**
     * Held weakly, so the launcher does not keep a closed page alive; it is null until the page
     * attaches.
     */
    private WeakReference<Activity> page;

    private ContactSelectLauncher(Builder builder) {
        this.builder = builder;
    }

    /** The launcher whose picker is open, if any. */
    public static ContactSelectLauncher getCurrent() {
        return current;
    }

    public int getMaxCount() {
        return builder.maxCount;
    }

    public void launch(Context context) {
        current = this;
        Intent intent = new Intent(context, ContactSelectActivity.class)
                .putExtra(EXTRA_MAX_COUNT, builder.maxCount)
                .putExtra(EXTRA_SELECT_MODE, builder.selectMode)
                .putExtra(EXTRA_BIZ_CODE, builder.bizCode)
                .putExtra(EXTRA_SELECT_SCENE, builder.selectScene)
                .putExtra(EXTRA_SHOW_RECENT_CONVERSATIONS, builder.showRecentConversations);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Package-private; the picker page calls it as it is created.
     */
    void attach(Activity activity) {
        page = new WeakReference<>(activity);
    }

    /** Hands a picker event to the handler; false when there is none or it did not take it. */
    public boolean dispatch(ComponentEvent<?> event) {
        return builder.eventHandler != null && builder.eventHandler.handleEvent(event);
    }

    public void finish() {
        Activity activity = page == null ? null : page.get();
        if (activity != null) {
            activity.finish();
        }
        // The check keeps a newer launcher in the current slot when an older one finishes.
        if (current == this) {
            current = null;
        }
    }

    public static class Builder {
        /**
         * Without setMaxCount, the page allows any number of picks.
         */
        private int maxCount = Integer.MAX_VALUE;
        private boolean showExternal;
        private boolean showRecentConversations;
        private String selectScene;
        private int selectMode;
        private String bizCode;
        private List<String> sourceTypes = new ArrayList<>();
        private IEventHandler eventHandler;

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setShowExternal(boolean showExternal) {
            this.showExternal = showExternal;
            return this;
        }

        public Builder setShowRecentConversations(boolean show) {
            this.showRecentConversations = show;
            return this;
        }

        public Builder setSelectScene(String selectScene) {
            this.selectScene = selectScene;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        public Builder setBizCode(String bizCode) {
            this.bizCode = bizCode;
            return this;
        }

        public Builder setSourceTypes(List<String> sourceTypes) {
            this.sourceTypes = sourceTypes;
            return this;
        }

        public Builder setEventHandler(IEventHandler eventHandler) {
            this.eventHandler = eventHandler;
            return this;
        }

        public ContactSelectLauncher build() {
            return new ContactSelectLauncher(this);
        }
    }
}
