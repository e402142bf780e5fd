package audio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/** Records the microphone as AMR into {@link #outputFile}; {@link #mediaRecorder} is null while idle. */
public class AudioRecorder {
    public File outputFile;
    public MediaRecorder mediaRecorder;

    /** False when the recorder could not be prepared; a microphone in use throws. */
    public boolean start() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            release();
            return false;
        }
        mediaRecorder.start();
        return true;
    }

    public void release() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stopped before any audio came in
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
