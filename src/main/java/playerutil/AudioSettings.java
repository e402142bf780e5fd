/*
 * An empty class whose shared default instance AudioSettingsSource holds.
 */
package playerutil;

public class AudioSettings {
}
