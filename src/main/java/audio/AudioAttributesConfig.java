package audio;

import android.media.AudioAttributes;

public class AudioAttributesConfig {
    public int type;
    public int usage;
    public AudioAttributes attributes;

    public AudioAttributesConfig getAttributes() {
        return this;
    }
}
