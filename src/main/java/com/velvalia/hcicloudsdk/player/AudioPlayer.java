/*
 * Plays audio from an IPlayoutAudioSource on its own thread while subclasses supply the device
 * through open, write and release. start opens the device, stores the source and launches
 * playerTask, then waits until the thread publishes its id. The task reads chunks and writes them
 * until the source returns null or stop clears threadId. One ReentrantLock guards threadId, paused
 * and source: startCondition signals thread start and stop acknowledgement, and resumeCondition
 * wakes a paused thread. A player can be started again only after stop has cleared source.
 */
package com.velvalia.hcicloudsdk.player;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 音频播放器抽象类
 * 
 */
public abstract class AudioPlayer
{
    IPlayoutAudioSource source;
    /**
     * 0 means no player thread is running or a stop was requested; a positive value is the running
     * thread's id.
     */
    long threadId = 0;
    boolean paused = false;
    
    public static final int PLAYER_FLAG_SPEAKER = 0;
    public static final int PLAYER_FLAG_BLUETOOTH_HEADSET = 1;
    
    final ReentrantLock lock = new ReentrantLock();
    final Condition startCondition = lock.newCondition();
    final Condition resumeCondition = lock.newCondition();
    
    /**
     * 打开合成或者播放设备
     * 
     * @param source
     *            外部数据源播放器
     */
    protected abstract void open(IPlayoutAudioSource source);
    
    /**
     * 向打开的播放器传输数据
     * 
     * @param data
     */
    protected abstract void write(byte[] data);

    /**
     * 释放播放器资源
     */
    protected abstract void release();
    
    private final Runnable playerTask = new Runnable() {

        @Override
        public void run()
        {
            // Publishing the id under the lock and signalling wakes start, which waits until
            // threadId is positive.
            lock.lock();
            threadId = Thread.currentThread().getId();
            startCondition.signalAll();
            lock.unlock();

            byte[] data;
            IPlayoutAudioSource audioSource = null;
            // 检查是否需要终止
            while (true)
            {
                lock.lock();
                // stop sets threadId to 0 and then waits; this signal lets the stopping thread
                // continue.
                if (threadId <= 0)
                {
                    // stop and release
                    startCondition.signalAll();
                    lock.unlock();
                    break;
                }
                // Waits only once; await releases the lock so resume or stop can take it and
                // signal.
                if(paused)
                {
                    try
                    {
                        resumeCondition.await();
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                audioSource = source;
                if (audioSource == null)
                {
                    // stopped and released
                    lock.unlock();
                    break;
                }
                // A null chunk marks end of data; clearing threadId here means a later stop skips
                // its wait.
                data = audioSource.read();
                if (data == null)
                {
                    // stop
                    threadId = 0;
                    startCondition.signalAll();
                }
                // write runs outside the lock so a blocking device write doesn't keep stop, pause
                // or resume from acquiring it.
                lock.unlock();

                if (data == null)
                {
                    break;
                }
                write(data);
            }
            //wait for release operation
            lock.lock();
            // audioSource holds the last source read, or null if the loop ended on a null source,
            // so this thread releases the source at most once.
            if(audioSource != null)
            {
                audioSource.release();
            }
            audioSource = null;
            lock.unlock();
        }
    };

    /**
     * 启动播放器
     * 
     * @param source
     *            音频数据源
     */
    public synchronized void start(IPlayoutAudioSource source)
    {
        // source stays set after playback ends on its own, so start throws until stop has been
        // called.
        if (this.source != null)
        {
            throw new IllegalStateException("already started");
        }
        open(source);
        this.source = source;
        new Thread(playerTask).start();
        this.lock.lock();
        // The thread may already have set its id before this lock was taken; waiting only when it
        // hasn't avoids waiting for a signal that was already sent.
        if(this.threadId <= 0)
        {
            // wait for thread start
            try
            {
                this.startCondition.await();
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        this.lock.unlock();
    }

    /**
     * 关闭播放
     */
    public void stop()
    {
        lock.lock();
        long playerThreadId = this.threadId;
        if (playerThreadId > 0)
        {
            threadId = 0;
            paused = false;
            // Wakes a paused thread so it sees threadId is 0 and exits.
            resumeCondition.signal();
            // When stop runs on the player thread itself, that thread can't signal its own wait,
            // so it skips straight to releasing.
            if (playerThreadId != Thread.currentThread().getId())
            {
                // not myself
                try
                {
                    this.startCondition.await();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Runs device release and clears source even when playback had already ended, which is
        // what allows the next start.
        if (source != null)
        {
            // release source and resource
            release();
            source = null;
        }
        lock.unlock();
    }

    /**
     * 暂停播放
     */
    public void pause()
    {
        lock.lock();
        // Takes effect at the top of the next loop iteration, after any write in progress
        // finishes.
        paused = true;
        lock.unlock();
    }
    
    /**
     * 恢复播放
     */
    public void resume()
    {
        lock.lock();
        if(paused )
        {
            paused = false;
            resumeCondition.signal();
        }
        lock.unlock();
    }
}
