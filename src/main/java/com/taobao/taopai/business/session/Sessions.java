package com.taobao.taopai.business.session;

import unnamed.DrawingDrawable;

/** Factories of the media editing session. */
public final class Sessions {
    private Sessions() {
    }

    public static DrawingDrawable newDocumentDrawable() {
        return new DrawingDrawable();
    }
}
