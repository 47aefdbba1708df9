// Stand-in for the HCI cloud SDK's AudioBuffer: a bounded buffer of recorded PCM data between the
// recorder (write) and the recognition engine (read). It holds bufferMs of audio; data that does
// not fit is dropped. The handler is told of the events its flags ask for.
package com.velvalia.hcicloudsdk.recorder;

import java.io.ByteArrayOutputStream;

public class AudioBuffer {

    private final int capacity;
    private final IAudioBufferHandler handler;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private boolean closed;

    public AudioBuffer(int channels, int sampleRate, int sampleBits, int bufferMs,
            IAudioBufferHandler handler) {
        this.capacity = (int) ((long) channels * sampleRate * (sampleBits / 8) * bufferMs / 1000);
        this.handler = handler;
    }

    /**
     * Appends recorded data; returns the number of bytes kept.
     */
    public int write(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        int kept;
        boolean full;
        synchronized (this) {
            if (closed) {
                return 0;
            }
            kept = Math.min(bytes.length, capacity - data.size());
            if (kept > 0) {
                data.write(bytes, 0, kept);
            }
            full = kept < bytes.length;
            notifyAll();
        }
        if (kept > 0 && wants(IAudioBufferHandler.putData)) {
            handler.onDataPut(kept, System.currentTimeMillis());
        }
        if (full && wants(IAudioBufferHandler.bufferFull)) {
            handler.onBufferFull();
        }
        return Math.max(kept, 0);
    }

    /**
     * Takes all buffered data: an empty array while the buffer is empty but open, null once it
     * is closed and empty.
     */
    public byte[] read() {
        byte[] out;
        synchronized (this) {
            if (data.size() == 0) {
                if (closed) {
                    return null;
                }
                out = new byte[0];
            } else {
                out = data.toByteArray();
                data.reset();
            }
        }
        if (out.length > 0 && wants(IAudioBufferHandler.getData)) {
            handler.onDataGet(out.length, System.currentTimeMillis());
        }
        if (wants(IAudioBufferHandler.bufferEmpty)) {
            handler.onBufferEmpty();
        }
        return out;
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            notifyAll();
        }
        if (handler != null) {
            handler.onClosed();
        }
    }

    private boolean wants(int flag) {
        return handler != null && (handler.getFlags() & flag) != 0;
    }
}
