// Stand-in for the HCI cloud SDK's IAsrHandler: the callbacks of an asynchronous recognition
// engine (AsrCommon), with an empty Skeleton.
package com.velvalia.hcicloudsdk.common.asr;

public interface IAsrHandler {

    void onResult(AsrCommon asrCommon, AsrResult asrResult);

    /** true keeps waiting for voice, false ends recognition. */
    boolean onNoVoiceInput(AsrCommon asrCommon, int type);

    /** true keeps recognising, false ends recognition. */
    boolean onEndOfVoice(AsrCommon asrCommon);

    /** code 0: ended normally; 5: ended by an error. */
    void onFinish(AsrCommon asrCommon, int code);

    void onError(AsrCommon asrCommon, String errorMessage, int errorCode);

    void onException(AsrCommon asrCommon, Exception exception);

    void onVoiceBegin(AsrCommon asrCommon);

    void onVoiceEnd(AsrCommon asrCommon);

    class Skeleton implements IAsrHandler {

        @Override
        public void onResult(AsrCommon asrCommon, AsrResult asrResult) {
        }

        @Override
        public boolean onNoVoiceInput(AsrCommon asrCommon, int type) {
            return false;
        }

        @Override
        public boolean onEndOfVoice(AsrCommon asrCommon) {
            return false;
        }

        @Override
        public void onFinish(AsrCommon asrCommon, int code) {
        }

        @Override
        public void onError(AsrCommon asrCommon, String errorMessage, int errorCode) {
        }

        @Override
        public void onException(AsrCommon asrCommon, Exception exception) {
        }

        @Override
        public void onVoiceBegin(AsrCommon asrCommon) {
        }

        @Override
        public void onVoiceEnd(AsrCommon asrCommon) {
        }
    }
}
