// Stand-in for the HCI cloud SDK's AudioHelper: wraps an AudioBuffer as the audio source a
// recognition engine reads.
package com.velvalia.hcicloudsdk.recorder;

import com.velvalia.hcicloudsdk.common.IAudioSource;

public class AudioHelper {

    public static IAudioSource newAudioSource(final AudioBuffer buffer) {
        return new IAudioSource() {
            @Override
            public byte[] read() {
                return buffer == null ? null : buffer.read();
            }

            @Override
            public void close() {
                // The buffer belongs to the recorder, which closes it itself.
            }
        };
    }
}
