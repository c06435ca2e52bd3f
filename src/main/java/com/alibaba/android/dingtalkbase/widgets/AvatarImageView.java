package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** A user's avatar: the picture of a media id, described by the user's name. */
public class AvatarImageView extends AppCompatImageView {
    private String mediaId;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void load(String name, String mediaId) {
        this.mediaId = mediaId;
        setContentDescription(name);
    }

    public String getMediaId() {
        return mediaId;
    }
}
