// Stand-in for the HCI cloud SDK's AudioRecorderListener: receives the data an AudioRecorder
// records, with an empty Skeleton.
package com.velvalia.hcicloudsdk.recorder;

public interface AudioRecorderListener {

    void onAudioRecorded(byte[] data, int length);

    class Skeleton implements AudioRecorderListener {
        @Override
        public void onAudioRecorded(byte[] data, int length) {
        }
    }
}
