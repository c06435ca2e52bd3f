// Stand-in for the RTC/media engine (host): the media connection of a room; keeps its state, sends nothing.
package com.obravex.mediasdk.connection;

public class AMRTCMediaConnection {
    private final String roomId;
    private boolean connected;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean videoEnabled = true;

    public AMRTCMediaConnection(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() { return roomId; }

    public void connect() { connected = true; }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }

    public boolean muteLocalAudio(boolean mute) { audioMuted = mute; return connected; }

    public boolean muteLocalVideo(boolean mute) { videoMuted = mute; return connected; }

    public boolean enableLocalVideo(boolean enable) { videoEnabled = enable; return true; }

    public boolean isAudioMuted() { return audioMuted; }

    public boolean isVideoMuted() { return videoMuted; }
}
