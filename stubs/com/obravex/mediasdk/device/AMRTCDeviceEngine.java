// Stand-in for the RTC/media engine's device layer (host): a front and a back camera, speaker and earpiece; keeps the selections.
package com.obravex.mediasdk.device;

import java.util.Arrays;
import java.util.List;

public class AMRTCDeviceEngine {
    public static final String CAMERA_FRONT = "camera-front";
    public static final String CAMERA_BACK = "camera-back";
    public static final String OUTPUT_SPEAKER = "output-speaker";
    public static final String OUTPUT_EARPIECE = "output-earpiece";

    private String currentCamera = CAMERA_FRONT;
    private boolean speakerOn = true;
    private String playingPath;

    public List<String> getCameraIds() {
        return Arrays.asList(CAMERA_FRONT, CAMERA_BACK);
    }

    public List<String> getAudioOutputIds() {
        return Arrays.asList(OUTPUT_SPEAKER, OUTPUT_EARPIECE);
    }

    public String getCurrentCamera() {
        return currentCamera;
    }

    public void selectCamera(String cameraId) {
        currentCamera = cameraId;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeakerOn(boolean on) {
        speakerOn = on;
    }

    public void playFile(String path) {
        playingPath = path;
    }

    public String getPlayingPath() {
        return playingPath;
    }
}
