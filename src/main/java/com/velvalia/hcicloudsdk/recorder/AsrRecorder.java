/*
 * Runs one speech-recognition session end to end: it records audio into a buffer, feeds that
 * buffer to an engine chosen from the configuration and reports progress through an
 * AsrRecorderListener. start moves the state from UNINITIALIZED to STARTED, calls onStart, builds
 * an AudioBuffer from the audioFormat key, starts the subclass-created AudioRecorder and then
 * creates and starts the engine. stop halts recording and either ends at once or moves to STOPPING
 * so the engine can finish; engine events arrive through asrHandler. Every ending path cancels the
 * engine, stops the recorder, closes the buffer and calls onFinish with a reason code, and only
 * then resets the state to UNINITIALIZED. start, stop, cancel and the engine callbacks synchronize
 * on the recorder.
 */
package com.velvalia.hcicloudsdk.recorder;

import com.velvalia.hcicloudsdk.common.asr.AsrCommon;
import com.velvalia.hcicloudsdk.common.asr.AsrFreetalk;
import com.velvalia.hcicloudsdk.common.asr.AsrFreetalkRT;
import com.velvalia.hcicloudsdk.common.asr.AsrGrammar;
import com.velvalia.hcicloudsdk.common.asr.AsrResult;
import com.velvalia.hcicloudsdk.common.asr.IAsrHandler;
import com.velvalia.hcicloudsdk.common.utils.CloudLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * 语音识别高级接口，在给定引擎配置参数之后，可以自动完成录音、语音识别的全过程。
 */
public abstract class AsrRecorder
{
    public static final int UNINITIALIZED = 0;

    public static final int STARTED = 1;

    public static final int STOPPING = 2;

    static String tag = AsrRecorder.class.getSimpleName();

    /* 引擎操作接口对象 */
    private AsrCommon asrCommon = null;

    /* 录音设备操作接口对象 */
    private AudioBuffer audioBuffer = null;
    private AudioRecorder audioRecorder = null;

    /* 引擎配置参数 */
    private HashMap<String, String> config = null;

    /* 声音数据回调模式 */
    public static final int REPORT_AUDIO_OFF = 0;
    public static final int REPORT_AUDIO_ONLY = 1;
    public static final int REPORT_AUDIO_AND_LEVEL = 2;
    /**
     * Read by the recording thread for each chunk; REPORT_AUDIO_AND_LEVEL and REPORT_AUDIO_ONLY
     * both forward only the raw bytes here.
     */
    int audioReportMethod = REPORT_AUDIO_OFF;

    /**
     * 外部回调接口
     */
    protected final AsrRecorderListener listener;

    /**
     * 外部设置声音数据回调模式
     * 
     * @param audioReportMethod
     *            <br>
     *            REPORT_AUDIO_OFF: 不回调音频及音量数据<br>
     *            REPORT_AUDIO_ONLY: 只回调音频数据<br>
     *            REPORT_AUDIO_AND_LEVEL: 回调音频及音量数据<br>
     */
    public void setAudioReportMethod(int audioReportMethod)
    {
        // Any other value throws IllegalArgumentException and leaves the current mode unchanged.
        if (audioReportMethod == REPORT_AUDIO_OFF
                || audioReportMethod == REPORT_AUDIO_ONLY
                || audioReportMethod == REPORT_AUDIO_AND_LEVEL)
        {
            this.audioReportMethod = audioReportMethod;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 构造函数
     * 
     * @param listener
     *            外部回调接口
     */
    public AsrRecorder(AsrRecorderListener listener)
    {
        this.listener = listener;
    }

    /**
     * Written inside synchronized methods and callbacks; getState reads it without locking.
     */
    private int state;

    /**
     * 获取状态
     * 
     * @return {@link #UNINITIALIZED}，{@link #STARTED}，{@link #STOPPING}
     */
    public int getState()
    {
        return this.state;
    }

    /**
     * 启动引擎，并自动开始录音
     * 
     * @param config
     *            引擎配置参数
     * @return 初步操作是否成功
     */
    public synchronized boolean start(String config, String cloudUrl,
            String userName, String password)
    {
        // A session must finish, with onFinish returned, before another start; calling start from
        // inside onFinish still throws because the state is reset only afterwards.
        if (this.getState() != UNINITIALIZED)
        {
            throw new IllegalStateException();
        }
        // Set before onStart so the listener sees STARTED and may call stop from that callback.
        this.state = STARTED;
        // Names the step in progress so a failure report says where it happened.
        String operName = "";

        // 通知引擎开始
        this.config = AsrCommon.parseConfig(config);
        this.listener.onStart(this);

        // If the listener called stop in onStart, no engine exists yet, so stop reported CANCELLED
        // and reset the state; start then gives up before opening any device.
        if (this.getState() != STARTED)
        {
            return false;
        }

        try
        {
            /* 创建本地的录音设备 */
            // 创建 音频缓冲器
            operName = "createAudioBuffer";
            int sampleRate = 8000;
            int sampleBits = 8;
            String audioFormat = this.config.get("audioFormat");
            // Missing, empty or pcm16k16bit all select 16000 Hz 16-bit; e.g. pcm11k8bit gives
            // 11025 Hz 8-bit.
            if (audioFormat == null || audioFormat.equals("")
                    || audioFormat.equals("pcm16k16bit"))
            {
                sampleRate = 16000;
                sampleBits = 16;
            }
            else if (audioFormat.equals("pcm16k8bit"))
            {
                sampleRate = 16000;
                sampleBits = 8;
            }
            else if (audioFormat.equals("pcm8k16bit"))
            {
                sampleRate = 8000;
                sampleBits = 16;
            }
            else if (audioFormat.equals("pcm8k8bit"))
            {
                sampleRate = 8000;
                sampleBits = 8;
            }
            else if (audioFormat.equals("pcm11k16bit"))
            {
                sampleRate = 11025;
                sampleBits = 16;
            }
            else if (audioFormat.equals("pcm11k8bit"))
            {
                sampleRate = 11025;
                sampleBits = 8;
            }
            else if (audioFormat.equals("pcm22k16bit"))
            {
                sampleRate = 22050;
                sampleBits = 16;
            }
            else if (audioFormat.equals("pcm22k8bit"))
            {
                sampleRate = 22050;
                sampleBits = 8;
            }
            else if (audioFormat.equals("pcm44k16bit"))
            {
                sampleRate = 44100;
                sampleBits = 16;
            }
            else if (audioFormat.equals("pcm44k8bit"))
            {
                sampleRate = 44100;
                sampleBits = 8;
            }
            else
            {
                // Caught by the handler below and reported as a device error with code 1 under the
                // operation name createAudioBuffer.
                throw new RuntimeException("unsupported audio format: "
                        + audioFormat);
            }
            // Mono buffer with a 60000 ms capacity; at 16000 Hz 16-bit that span is 16000 * 2 * 60
            // = 1920000 bytes of audio.
            this.audioBuffer = new AudioBuffer(1 /* channels */, sampleRate,
                    sampleBits, 60 * 1000 /* bufferMs */, this.bufferHandler);

            // 创建 录音接口
            operName = "createAudioRecorder";
            this.audioRecorder = this.createRecorder();

            // 开始录音，启动录音线程
            operName = "startRecorder";
            // Captured in a final local so the recording thread writes to the buffer created by
            // this call, not whatever the field later holds.
            final AudioBuffer buffer = this.audioBuffer;
            this.audioRecorder.start(new AudioRecorderListener.Skeleton() {
                // 录音回调
                @Override
                public void onAudioRecorded(byte[] data, int length)
                {
                    AudioBuffer audioBuffer = buffer;
                    if (audioBuffer != null)
                    {
                        audioBuffer.write(data);
                    }
                    // Runs on the recorder's thread, after the chunk is already in the buffer.
                    switch (AsrRecorder.this.audioReportMethod)
                    {
                    case REPORT_AUDIO_AND_LEVEL:
                    case REPORT_AUDIO_ONLY:
                    {
                        AsrRecorder.this.listener.onAudioRecorded(data, length);
                        break;
                    }
                    case REPORT_AUDIO_OFF:
                    default:
                    {
                        break;
                    }
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Code 1 covers any other exception; a DeviceException supplies its own code and
            // appends its message, e.g. "startRecorder: " followed by that message.
            int errorCode = 1;
            if(e instanceof AudioRecorder.DeviceException)
            {
                operName += ": " + e.getMessage();
                errorCode = ((AudioRecorder.DeviceException)e).errorCode;
            }
            
            this.listener.onDeviceError(this, operName, errorCode);
            // onFinish comes before the state reset, so the listener still sees STARTED.
            this.listener.onFinish(this, AsrRecorderListener.DEVICE_ERROR);
            this.state = UNINITIALIZED;
            // Cleans up whatever was created before the failing step; both helpers do nothing when
            // their field is null.
            this.stopRecorder();
            this.closeBuffer();
            return false;
        }

        // A missing capkey becomes empty, which matches no engine and ends with the unsupported
        // capkey report.
        String capkey = this.config.get("capkey");
        if (capkey == null)
        {
            capkey = "";
        }
        AsrCommon asr_common = null;
        // Real-time mode supports only cloud freetalk; e.g. realtime "rt" with a capkey starting
        // asr.local.grammar leaves asr_common null.
        if ("rt".equals(this.config.get("realtime")))
        {
            boolean freetalk = capkey.startsWith("asr.cloud.freetalk");
            if (freetalk)
            {
                asr_common = new AsrFreetalkRT(this.asrHandler);
            }
        }
        else
        {
            boolean freetalk = capkey.startsWith("asr.cloud.freetalk")
                    || capkey.startsWith("asr.local.freetalk");
            boolean grammar = capkey.startsWith("asr.local.grammar")
                    || capkey.startsWith("asr.cloud.grammar");
            if (freetalk)
            {
                asr_common = new AsrFreetalk(this.asrHandler);
            }
            else if (grammar)
            {
                asr_common = new AsrGrammar(this.asrHandler);
            }
        }
        // Recording is already running here, so the devices are shut down before the listener
        // hears of the failure.
        if (asr_common == null)
        {
            this.stopRecorder();
            this.closeBuffer();
            this.listener.onException(this, new IllegalArgumentException(
                    "unsupported capkey: " + capkey));
            this.listener.onFinish(this, AsrRecorderListener.EXCEPTION);
            this.state = UNINITIALIZED;
            return false;
        }
        // Stored before startAsync so callbacks fired during or after the start pass asrHandler's
        // identity check.
        this.asrCommon = asr_common;
        // The engine reads from a source wrapped around the buffer the recorder writes into, and
        // receives the raw config string rather than the parsed map.
        asr_common.startAsync(AudioHelper.newAudioSource(this.audioBuffer),
                config, cloudUrl, userName, password);
        return true;
    }

    /**
     * 停止录音，并停止语音识别。识别结果将通过回调接口获取。
     * 
     * @param immediate
     *            是否立刻结束<br>
     * <ul>
     * <li>false表示语音将值停止录制，还剩余的语音继续传给引擎参与识别</li>
     * <li>true表示立即取消识别，不报告识别结果</li>
     * </ul>
     */
    public synchronized void stop(boolean immediate)
    {
        if (this.getState() == UNINITIALIZED)
        {
            return;
        }

        // Remembers whether a stop already ran, so onStopping is reported only on the first
        // graceful stop.
        boolean stopping = this.getState() == STOPPING;

        // 停止本地录音
        this.stopRecorder();

        if (this.asrCommon != null)
        {
            // Set before cancel, which throws in STARTED and acts only in STOPPING.
            this.state = STOPPING;
            if (immediate)
            {
                // Cancels the engine, reports CANCELLED and resets to UNINITIALIZED, so no result
                // is reported afterwards.
                this.cancel();
            }
            else if (!stopping)
            {
                // A graceful stop leaves the engine working on the remaining buffered audio; the
                // engine's own onFinish ends the session later.
                this.listener.onStopping(this);
            }
        }
        else
        {
            // No engine exists yet, as when stop is called from onStart, so the session ends here
            // as CANCELLED.
            this.listener.onFinish(this, AsrRecorderListener.CANCELLED);
            this.state = UNINITIALIZED;
        }
        // Closed on every path of a started session, including the graceful one.
        this.closeBuffer();
    }

    /**
     * 立即停止录音和识别，不报告识别结果。
     */
    public synchronized void cancel()
    {
        if (this.getState() == UNINITIALIZED)
        {
            return;
        }
        else if (this.getState() == STARTED)
        {
            // Must go through stop first; stop(true) moves to STOPPING and then calls this.
            throw new IllegalStateException();
        }
        else if (this.getState() == STOPPING)
        {
            this.cancelAsr();
            this.listener.onFinish(this, AsrRecorderListener.CANCELLED);
            this.state = UNINITIALIZED;
        }
    }

    /**
     * Each teardown helper clears its field before acting, so the several paths that call it again
     * find null and do nothing.
     */
    private void stopRecorder()
    {
        AudioRecorder audioRecorder = this.audioRecorder;
        this.audioRecorder = null;
        if (audioRecorder != null)
        {
            audioRecorder.stop();
        }
    }

    private void closeBuffer()
    {
        AudioBuffer audioBuffer = this.audioBuffer;
        this.audioBuffer = null;
        if (audioBuffer != null)
        {
            audioBuffer.close();
        }
    }

    /**
     * Nulling asrCommon first also makes asrHandler drop any later callbacks from the cancelled
     * engine.
     */
    private void cancelAsr()
    {
        AsrCommon asrCommon = this.asrCommon;
        this.asrCommon = null;
        if (asrCommon != null)
        {
            asrCommon.cancelAsync();
        }
    }

    // 创建录音接口
    abstract protected AudioRecorder createRecorder();

    /**
     * Asks only for the bufferFull notification, value 8, and then ignores it.
     */
    private final IAudioBufferHandler bufferHandler = new IAudioBufferHandler.Skeleton() {
        @Override
        public int getFlags()
        {
            return bufferFull;
        }

        @Override
        public void onBufferFull()
        {
        }
    };

    /**
     * 引擎状态回调
     */
    private final IAsrHandler asrHandler = new IAsrHandler.Skeleton() {
        
        @Override
        public void onResult(AsrCommon asrCommon, AsrResult asrResult)
        {
            // Every callback compares the reporting engine with the current one and drops events
            // from an engine that was cancelled or replaced.
            synchronized (AsrRecorder.this)
            {
                // 回调语音识别结果
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return;
                try
                {
                    // A listener exception here is logged, passed to onException and ends the
                    // whole session with EXCEPTION.
                    AsrRecorder.this.listener.onRecogResult(
                            AsrRecorder.this, asrResult);
                }
                catch (Exception e)
                {
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    CloudLog.e(tag, stringWriter.toString());

                    AsrRecorder.this.listener.onException(AsrRecorder.this, e);
                    AsrRecorder.this.cancelAsr();
                    AsrRecorder.this.stopRecorder();
                    AsrRecorder.this.closeBuffer();
                    AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                            AsrRecorderListener.EXCEPTION);
                    AsrRecorder.this.state = UNINITIALIZED;
                }
            }
        }

        @Override
        public boolean onNoVoiceInput(AsrCommon asrCommon, int type)
        {
            synchronized (AsrRecorder.this)
            {
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return false;
                // true keeps waiting for speech; false, or a listener exception, tears the session
                // down. The Skeleton listener returns false, so a listener that doesn't override
                // this ends with NO_VOICE_INPUT.
                boolean succ = true;
                // 通知引擎未检测到录音
                try
                {
                    succ = AsrRecorder.this.listener.onNoVoiceInput(
                            AsrRecorder.this, type);
                }
                catch (Exception e)
                {
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    CloudLog.e(tag, stringWriter.toString());

                    AsrRecorder.this.listener.onException(AsrRecorder.this, e);
                    AsrRecorder.this.cancelAsr();
                    AsrRecorder.this.stopRecorder();
                    AsrRecorder.this.closeBuffer();
                    AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                            AsrRecorderListener.EXCEPTION);
                    AsrRecorder.this.state = UNINITIALIZED;
                    return false;
                }
                if (!succ)
                {
                    AsrRecorder.this.cancelAsr();
                    AsrRecorder.this.stopRecorder();
                    AsrRecorder.this.closeBuffer();
                    AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                            AsrRecorderListener.NO_VOICE_INPUT);
                    AsrRecorder.this.state = UNINITIALIZED;
                }
                // Returned to the engine so it knows whether to keep going.
                return succ;
            }
        }

        @Override
        public boolean onEndOfVoice(AsrCommon asrCommon)
        {
            synchronized (AsrRecorder.this)
            {
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return false;
                // Same contract as onNoVoiceInput, ending with VOICE_ENDED when the listener
                // returns false.
                boolean succ = true;
                try
                {
                    // 通知到语音结束
                    succ = AsrRecorder.this.listener
                            .onEndOfVoice(AsrRecorder.this);
                }
                catch (Exception e)
                {
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    CloudLog.e(tag, stringWriter.toString());

                    AsrRecorder.this.listener.onException(AsrRecorder.this, e);
                    AsrRecorder.this.cancelAsr();
                    AsrRecorder.this.stopRecorder();
                    AsrRecorder.this.closeBuffer();
                    AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                            AsrRecorderListener.EXCEPTION);
                    AsrRecorder.this.state = UNINITIALIZED;
                    return false;
                }
                if (!succ)
                {
                    AsrRecorder.this.cancelAsr();
                    AsrRecorder.this.stopRecorder();
                    AsrRecorder.this.closeBuffer();
                    AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                            AsrRecorderListener.VOICE_ENDED);
                    AsrRecorder.this.state = UNINITIALIZED;
                }
                return succ;
            }
        }

        @Override
        public void onFinish(AsrCommon asrCommon, int code)
        {
            synchronized (AsrRecorder.this)
            {
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return;
                boolean error = false;
                // Code 0 maps to STOPPED and 5 to EXCEPTION; any other code throws to the engine
                // before any cleanup, leaving the state and devices as they were.
                if (code == 0)
                {
                    // 回调引擎结束
                }
                else if (code == 5)
                {
                    error = true;
                }
                else
                {
                    // 其它结束原因不应出现
                    throw new RuntimeException("should't be here reason = "
                            + code);
                }
                // 通知引擎停止/取消，释放操作类、释放本地的录音设备类对象
                AsrRecorder.this.cancelAsr();
                AsrRecorder.this.stopRecorder();
                AsrRecorder.this.closeBuffer();
                AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                        error ? AsrRecorderListener.EXCEPTION
                                : AsrRecorderListener.STOPPED);
                // Reset last so getState during onFinish still reports STARTED or STOPPING.
                AsrRecorder.this.state = UNINITIALIZED;
            }
        }

        @Override
        public void onError(AsrCommon asrCommon, String errorMessage,
                int errorCode)
        {
            synchronized (AsrRecorder.this)
            {
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return;
                // Becomes EXCEPTION only if onRecogError itself throws; the session ends either
                // way.
                int exceptionId = AsrRecorderListener.RECOG_ERROR;
                try
                {
                    // 通知异常
                    AsrRecorder.this.listener.onRecogError(AsrRecorder.this,
                            errorMessage, errorCode);
                }
                catch (Exception e)
                {
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    CloudLog.e(tag, stringWriter.toString());

                    AsrRecorder.this.listener.onException(AsrRecorder.this, e);
                    exceptionId = AsrRecorderListener.EXCEPTION;
                }
                // 通知引擎停止/取消，释放操作类、释放本地的录音设备类对象
                AsrRecorder.this.cancelAsr();
                AsrRecorder.this.stopRecorder();
                AsrRecorder.this.closeBuffer();
                AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                        exceptionId);
                AsrRecorder.this.state = UNINITIALIZED;
            }
        }

        @Override
        public void onException(AsrCommon asrCommon, Exception exception)
        {
            synchronized (AsrRecorder.this)
            {
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return;
                // The engine's exception is logged with its stack trace before the listener
                // receives it.
                StringWriter stringWriter = new StringWriter();
                exception.printStackTrace(new PrintWriter(stringWriter));
                CloudLog.e(tag, stringWriter.toString());

                // 通知异常
                AsrRecorder.this.listener.onException(AsrRecorder.this,
                        exception);
                // 通知引擎停止/取消，释放操作类、释放本地的录音设备类对象
                AsrRecorder.this.cancelAsr();
                AsrRecorder.this.stopRecorder();
                AsrRecorder.this.closeBuffer();
                AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                        AsrRecorderListener.EXCEPTION);
                AsrRecorder.this.state = UNINITIALIZED;
            }
        }

        @Override
        public void onVoiceBegin(AsrCommon asrCommon)
        {
            synchronized (AsrRecorder.this)
            {
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return;
                // Only a throwing listener ends the session here; a normal return leaves
                // recognition running.
                try
                {
                    AsrRecorder.this.listener.onVoiceBegin(AsrRecorder.this);
                }
                catch (Exception e)
                {
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    CloudLog.e(tag, stringWriter.toString());

                    AsrRecorder.this.listener.onException(AsrRecorder.this, e);
                    AsrRecorder.this.cancelAsr();
                    AsrRecorder.this.stopRecorder();
                    AsrRecorder.this.closeBuffer();
                    AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                            AsrRecorderListener.EXCEPTION);
                    AsrRecorder.this.state = UNINITIALIZED;
                }
            }
        }

        @Override
        public void onVoiceEnd(AsrCommon asrCommon)
        {
            synchronized (AsrRecorder.this)
            {
                if (AsrRecorder.this.asrCommon != asrCommon)
                    return;
                // Same handling as onVoiceBegin: only a listener exception tears the session down.
                try
                {
                    AsrRecorder.this.listener.onVoiceEnd(AsrRecorder.this);
                }
                catch (Exception e)
                {
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    CloudLog.e(tag, stringWriter.toString());

                    AsrRecorder.this.listener.onException(AsrRecorder.this, e);
                    AsrRecorder.this.cancelAsr();
                    AsrRecorder.this.stopRecorder();
                    AsrRecorder.this.closeBuffer();
                    AsrRecorder.this.listener.onFinish(AsrRecorder.this,
                            AsrRecorderListener.EXCEPTION);
                    AsrRecorder.this.state = UNINITIALIZED;
                }
            }
        }
    };
}
