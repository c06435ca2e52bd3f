// Stand-in for the RTC/media engine (host): a media stream; keeps the views it plays on and its paused state.
package com.obravex.mediasdk.stream;

import com.obravex.mediasdk.render.AMRTCRenderView;

import java.util.ArrayList;
import java.util.List;

public class AMRTCMediaStream {
    private final String streamId;
    private final List<AMRTCRenderView> views = new ArrayList<>();
    private boolean videoPaused;

    public AMRTCMediaStream(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void playWithView(AMRTCRenderView view) {
        if (view != null && !views.contains(view)) views.add(view);
    }

    public void stopPlayWithView(AMRTCRenderView view) {
        views.remove(view);
    }

    public void stopAllPlayView() {
        views.clear();
    }

    public List<AMRTCRenderView> getPlayViews() {
        return new ArrayList<>(views);
    }

    public boolean pauseVideo() {
        videoPaused = true;
        return true;
    }

    public boolean resumeVideo() {
        videoPaused = false;
        return true;
    }

    public boolean isVideoPaused() {
        return videoPaused;
    }
}
