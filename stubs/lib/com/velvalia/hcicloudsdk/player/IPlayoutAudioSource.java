// Stand-in for the HCI cloud SDK's IPlayoutAudioSource: the audio an AudioPlayer plays, read in
// chunks of PCM data.
package com.velvalia.hcicloudsdk.player;

public interface IPlayoutAudioSource {

    /** Channels, 1 (mono) or 2 (stereo). */
    int channels();

    /** Samples per second. */
    int sampleRate();

    /** Bits per sample, 8 or 16. */
    int sampleBits();

    /** The next chunk of data, or null at the end. */
    byte[] read();

    /** Frees the source once playing has ended. */
    void release();
}
