package app.core;

import android.content.Context;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;

/**
 * The audio device of the video network test; it registers itself with OpenTok when built.
 */
public class AudioDeviceSetup extends BaseAudioDevice {
    public final Context context;
    public boolean enabled;

    public AudioDeviceSetup(Context context) {
        this.context = context;
        AudioDeviceManager.setAudioDevice(this);
    }
}
