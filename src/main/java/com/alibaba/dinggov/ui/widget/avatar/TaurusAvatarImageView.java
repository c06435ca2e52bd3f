package com.alibaba.dinggov.ui.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TUrlImageView;

/** A person's avatar: the picture at the URL, keyed by the person's id or name. */
public class TaurusAvatarImageView extends TUrlImageView {
    private String avatarKey;

    public TaurusAvatarImageView(Context context) {
        super(context);
    }

    public TaurusAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaurusAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAvatar(String key, String url) {
        avatarKey = key;
        setContentDescription(key);
        setImageUrl(url);
    }

    /** The avatar of a government-directory user: the same key/url display as showAvatar. */
    public void showDingGovAvatar(String key, String url) {
        showAvatar(key, url);
    }

    public String getAvatarKey() {
        return avatarKey;
    }
}
