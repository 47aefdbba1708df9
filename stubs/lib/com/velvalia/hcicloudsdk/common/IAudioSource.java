// Part of the stand-in for the HCI cloud SDK: audio handed to a recognition engine, read in
// chunks of PCM data.
package com.velvalia.hcicloudsdk.common;

public interface IAudioSource {

    /** The next chunk (possibly empty while more is coming), or null at the end. */
    byte[] read();

    void close();
}
