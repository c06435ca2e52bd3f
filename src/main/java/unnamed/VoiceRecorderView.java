/*
 * Contract for a voice-recording view. It can start, stop and report recording, take volume and
 * progress values, and notify a single RecordListener of start, cancel, finish, waveform samples,
 * completion and errors.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface VoiceRecorderView {
    boolean isRecording();
    void startRecording();
    void stopRecording();
    void setEnabled(boolean enabled);
    Integer getBgColor();
    void setVolume(float volume);
    void setProgress(float progress);
    void setRecordListener(RecordListener listener);

    interface RecordListener{

        void onStart();

        void onCancel();

        void onRecordFinished(int duration, File file);

        void onWaveform(long time, List<Integer> waveformData);

        /**
         * Delivers duration, file, a cancel flag, text and waveform in one call, separate from the
         * onRecordFinished and onCancel callbacks.
         */
        void onRecordComplete(int duration, File file, boolean canceled,String text, List<Integer> waveformData);

        void onError(String error);
    }
}
