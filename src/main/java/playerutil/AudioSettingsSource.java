/*
 * Holds one shared AudioSettings instance, created when the class loads.
 */
package playerutil;

public class AudioSettingsSource {
    public static final AudioSettings DEFAULT = new AudioSettings();
}
