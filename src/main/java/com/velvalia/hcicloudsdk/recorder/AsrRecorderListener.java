package com.velvalia.hcicloudsdk.recorder;

import com.velvalia.hcicloudsdk.common.asr.AsrResult;

/**
 * 语音识别高级接口的外部控制和状态回调接口
 */
public interface AsrRecorderListener
{

    /**
     * 正常停止。
     */
    public static final int STOPPED = 0;
    /**
     * stop(boolean)调用后，录音状态提前结束或者停止。
     */
    public static final int CANCELLED = 1;
    /**
     * 语音端点检测未检测到音频时，识别结束。
     */
    public static final int NO_VOICE_INPUT = 2;
    /**
     * 语音端点检测检测到音频末尾，识别结束。
     */
    public static final int VOICE_ENDED = 3;
    /**
     * 录音设备停止异常 <br>
     * {@link #onFinish(AsrRecorder, int)} 参数error
     */
    public static final int DEVICE_ERROR = 4;
    /**
     * 语音识别出错，已回调onRecogError <br>
     * {@link #onFinish(AsrRecorder, int)} 参数error
     */
    public static final int RECOG_ERROR = 5;
    /**
     * 其它异常。 <br>
     * 未处理的程序异常,含语音识别录音停止异常，onRecogError回调异常，onRecogResult回调异常 <br>
     * {@linkplain #onException(AsrRecorder, Exception)} 参数error
     */
    public static final int EXCEPTION = 6;

    /**
     * 高级接口启动以后，开始引擎初始化，并开始获取录音数据<br>
     * <font color="red">由于启动SDK与回调函数在同一线程中，请不要在该回调中执行太过耗时的操作</font>
     * 
     * @param recorder
     */
    public void onStart(AsrRecorder recorder);

    /**
     * 引擎调用stop(boolean)之后。
     * <font color="red">由于录音停止与回调函数在同一线程中，请不要在该回调中执行太过耗时的操作</font>
     * 
     * @param recorder
     */
    public void onStopping(AsrRecorder recorder);

    /**
     * 高级接口结束。
     * 
     * @param recorder
     */
    public void onFinish(AsrRecorder recorder, int error);

    /**
     * 录音设备产生异常 <br>
     * 参见{@linkplain #onFinish(AsrRecorder, int)}的参数error
     * 
     * @param errorDesc
     *            错误描述
     * @param errorCode
     *            错误码
     */
    public void onDeviceError(AsrRecorder recorder, String errorDesc,
            int errorCode);

    /**
     * 语音识别出错，参见{@linkplain #onFinish(AsrRecorder, int)}的参数error
     * 
     * @param errorDesc
     *            错误描述
     * @param errorCode
     *            错误码
     */
    public void onRecogError(AsrRecorder recorder, String errorDesc,
            int errorCode);

    /**
     * 处理产生其他异常，参见{@linkplain #onFinish(AsrRecorder, int)}的参数error
     * 
     * @param recorder
     * @param exception
     */
    public void onException(AsrRecorder recorder, Exception exception);

    /**
     * 引擎返回语音识别结果
     * 
     * @param recorder
     * @param asrResult
     */
    public void onRecogResult(AsrRecorder recorder, AsrResult asrResult);

    /**
     * 引擎返回未检测到语音。 <br>
     * 若返回值为false，或由于处理过程出现异常，视为终止识别过程
     * 
     * @param recorder
     * @param type
     *            识别类型
     * @return 处理结果 true:将继续等待语音输入 false：将停止录音和语音识别
     */
    public boolean onNoVoiceInput(AsrRecorder recorder, int type);

    /**
     * 引擎返回语音识别尾端点 <br>
     * 若返回值为false，或由于处理过程出现异常，视为终止识别过程
     * 
     * @param recorder
     * @return 处理结果
     */
    public boolean onEndOfVoice(AsrRecorder recorder);

    /**
     * 录音数据回调
     * 
     * @param buffer
     *            录音数据
     * @param len
     *            录音数据长度（byte)
     */
    public void onAudioRecorded(byte buffer[], int len);

    /**
     * 引擎返回检测到语音输入
     * 
     * @param recorder
     */
    void onVoiceBegin(AsrRecorder recorder);

    /**
     * 引擎本地检测到语音尾端
     * 
     * @param recorder
     */
    void onVoiceEnd(AsrRecorder recorder);

    /**
     * 空实现
     */
    public class Skeleton implements AsrRecorderListener
    {

        /**
         * stop(false) may be called here. start() then returns false after onFinish(CANCELLED).
         */
        @Override
        public void onStart(AsrRecorder recorder)
        {
        }

        @Override
        public void onStopping(AsrRecorder recorder)
        {
        }

        /**
         * Called once per session after the engine, recorder and buffer are released. The recorder
         * state is reset only after this returns, so start() from here throws.
         */
        @Override
        public void onFinish(AsrRecorder recorder, int error)
        {
        }

        @Override
        public void onDeviceError(AsrRecorder recorder, String errorDesc,
                int errorCode)
        {
        }

        /**
         * Followed by onFinish with RECOG_ERROR, or with EXCEPTION if this method throws.
         */
        @Override
        public void onRecogError(AsrRecorder recorder, String errorDesc,
                int errorCode)
        {
        }

        /**
         * Reported for engine exceptions and for exceptions thrown by other listener callbacks,
         * always followed by onFinish(EXCEPTION).
         */
        @Override
        public void onException(AsrRecorder recorder, Exception exception)
        {
        }

        @Override
        public void onRecogResult(AsrRecorder recorder, AsrResult asrResult)
        {
        }

        /**
         * The default false stops recording and recognition as soon as no voice is detected.
         * Override it to keep waiting.
         */
        @Override
        public boolean onNoVoiceInput(AsrRecorder recorder, int type)
        {
            return false;
        }

        /**
         * The default false ends the session with VOICE_ENDED at the end of voice.
         */
        @Override
        public boolean onEndOfVoice(AsrRecorder recorder)
        {
            return false;
        }

        /**
         * Called only when the report mode is not REPORT_AUDIO_OFF, after the data has been
         * written to the buffer.
         */
        @Override
        public void onAudioRecorded(byte[] buffer, int len)
        {
        }

        @Override
        public void onVoiceBegin(AsrRecorder recorder)
        {
        }

        @Override
        public void onVoiceEnd(AsrRecorder recorder)
        {
        }
    }
}
