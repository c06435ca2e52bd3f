/*
 * Plain mutable holder of eight call flags, each an int with a getter and a setter. Because the
 * flags are ints rather than booleans, callers test for 1. A flag that is never set keeps Java's
 * default of 0.
 */
package com.obravex.meeting.impl.status;

/** A member's call flags as the server sends them (1 = set). */
public class AMSDKCallState {
    /**
     * AMSDKUserState and AMSDKStateResponse each nest one of these as callState.
     */
    private int hasVideo;
    private int talking;
    private int mute;
    private int vmute;
    private int online;
    private int ringing;
    private int cellphone;
    private int extension;

    public int getHasVideo() { return hasVideo; }
    public void setHasVideo(int v) { hasVideo = v; }
    public int getTalking() { return talking; }
    public void setTalking(int v) { talking = v; }
    public int getMute() { return mute; }
    public void setMute(int v) { mute = v; }
    public int getVmute() { return vmute; }
    public void setVmute(int v) { vmute = v; }
    public int getOnline() { return online; }
    public void setOnline(int v) { online = v; }
    public int getRinging() { return ringing; }
    public void setRinging(int v) { ringing = v; }
    public int getCellphone() { return cellphone; }
    public void setCellphone(int v) { cellphone = v; }
    public int getExtension() { return extension; }
    public void setExtension(int v) { extension = v; }
}
