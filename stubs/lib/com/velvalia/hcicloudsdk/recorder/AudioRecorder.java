// Stand-in for the HCI cloud SDK's AudioRecorder: a recording device that hands what it records
// to a listener between start and stop. A device that cannot start throws DeviceException with
// its error code.
package com.velvalia.hcicloudsdk.recorder;

public abstract class AudioRecorder {

    public static class DeviceException extends RuntimeException {
        public final int errorCode;

        public DeviceException(String message, int errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    public abstract void start(AudioRecorderListener listener);

    public abstract void stop();
}
