/*
 * Declares the callbacks an audio buffer can make to its owner, plus single-bit flags naming the
 * events a handler asks for through getFlags. Skeleton gives empty bodies for every event callback
 * and leaves getFlags to the subclass.
 */
package com.velvalia.hcicloudsdk.recorder;

/**
 * 音频缓冲器回调函数接口
 */
public interface IAudioBufferHandler
{
    /* 回调标志位 */
    public static final int putData = 1 << 0;// 有数据写入缓冲器
    public static final int getData = 1 << 1;// 外部获取到缓冲器中的数据
    public static final int bufferEmpty = 1 << 2;// 数据缓冲为空
    /**
     * Each flag is a distinct bit, so several combine with bitwise OR, e.g. bufferEmpty |
     * bufferFull = 4 + 8 = 12. onClosed has no flag of its own.
     */
    public static final int bufferFull = 1 << 3;// 数据缓冲区为满

    public static final int putPause = 1 << 4;// 写入缓冲区暂停

    public static final int getPause = 1 << 5;// 获取缓冲区暂停

    // 获取需要回调的标志位
    int getFlags();

    // 有数据写入缓冲器
    void onDataPut(int bytes, long timestamp);

    // 有数据被获取
    void onDataGet(int bytes, long timestamp);

    // 缓冲器被读空
    void onBufferEmpty();

    // 缓冲器被写满
    void onBufferFull();

    // 本地写入暂停
    void onPutPaused(boolean paused);

    // 本地读取暂停
    void onGetPaused(boolean paused);

    // 缓冲器被关闭
    void onClosed();

    /**
     * 抽象类的空实现
     */
    static abstract class Skeleton implements IAudioBufferHandler
    {
        @Override
        public void onDataPut(int bytes, long timestamp)
        {
        }

        @Override
        public void onDataGet(int bytes, long timestamp)
        {
        }

        @Override
        public void onBufferEmpty()
        {
        }

        @Override
        public void onBufferFull()
        {
        }

        @Override
        public void onPutPaused(boolean paused)
        {
        }

        @Override
        public void onGetPaused(boolean paused)
        {
        }

        @Override
        public void onClosed()
        {
        }
    }
}
