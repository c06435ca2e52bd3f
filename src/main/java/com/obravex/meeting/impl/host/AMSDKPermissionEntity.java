package com.obravex.meeting.impl.host;

/** What members may do in the meeting: unmute audio, unmute video, share the screen, chat. */
public class AMSDKPermissionEntity {
    private boolean unAudioMute = true;
    private boolean unVideoMute = true;
    private boolean share = true;
    private boolean chat = true;

    public boolean getUnAudioMute() { return unAudioMute; }
    public void setUnAudioMute(boolean v) { unAudioMute = v; }
    public boolean getUnVideoMute() { return unVideoMute; }
    public void setUnVideoMute(boolean v) { unVideoMute = v; }
    public boolean getShare() { return share; }
    public void setShare(boolean v) { share = v; }
    public boolean getChat() { return chat; }
    public void setChat(boolean v) { chat = v; }
}
