/*
 * Shared state for fingerprint identification: hardware and enrolment flags, a failure counter and
 * the listener calls. startIdentify resets the session and calls the subclass's doIdentify. The
 * subclass then reports through onSucceed, onNotMatch or onFailed. Success and final failure both
 * set the counter to the limit and call cancelIdentify, and the cancelled flag then drops any
 * event that arrives later. Listener calls are posted to the main thread, so they run after the
 * current callback returns.
 */
package galnevan.xjyt.zyxkC.fingerprintmanager.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 指纹识别的公共部分：硬件/已录入状态、失败次数计数与回调。
 * A subclass checks the hardware and runs the actual identification.
 */
public abstract class BaseFingerprint {

    protected Context mContext;

    /**
     * This handler is tied to the main looper when it is built, so listener calls reach the main
     * thread no matter which thread reports the event.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private FingerprintIdentifyListener mIdentifyListener;
    private FingerprintIdentifyExceptionListener mExceptionListener;

    private int mNumberOfFailures = 0;
    /**
     * The default allows 3 attempts; startIdentify always replaces it with the caller's value.
     */
    private int mMaxAvailableTimes = 3;

    private boolean mIsHardwareEnable = false;
    private boolean mIsRegisteredFingerprint = false;
    private boolean mIsCalledStartIdentify = false;
    /**
     * When true, every later onSucceed, onNotMatch or onFailed is ignored until the next
     * startIdentify.
     */
    private boolean mIsCanceledIdentify = false;

    public BaseFingerprint(Context context, FingerprintIdentifyExceptionListener exceptionListener) {
        mContext = context;
        mExceptionListener = exceptionListener;
    }

    public void startIdentify(int maxAvailableTimes, FingerprintIdentifyListener listener) {
        // The limit, listener, cancelled flag and counter are all reset before doIdentify, so a
        // new session never carries over an earlier session's failures or cancellation.
        mMaxAvailableTimes = maxAvailableTimes;
        mIsCalledStartIdentify = true;
        mIdentifyListener = listener;
        mIsCanceledIdentify = false;
        mNumberOfFailures = 0;
        doIdentify();
    }

    public void cancelIdentify() {
        // The flag is set before the subclass cancels, so any system callback that arrives during
        // or after cancelling is ignored.
        mIsCanceledIdentify = true;
        doCancelIdentify();
    }

    protected abstract void doIdentify();

    protected abstract void doCancelIdentify();

    protected void onSucceed() {
        if (mIsCanceledIdentify) {
            return;
        }
        // The counter is set to the limit here, but only the cancelled flag actually blocks later
        // events.
        mNumberOfFailures = mMaxAvailableTimes;
        if (mIdentifyListener != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIdentifyListener.onSucceed();
                }
            });
        }
        // The listener's onSucceed is only posted at this point, so this cancel runs before the
        // listener hears of the success.
        cancelIdentify();
    }

    protected void onNotMatch() {
        if (mIsCanceledIdentify) {
            return;
        }
        // Worked example with a limit of 3: the first mismatch makes the counter 1, and since 1 <
        // 3 the listener gets 2; the second makes it 2 and the listener gets 1; the third makes it
        // 3, which is not below 3, so onFailed runs. With a limit of 1 or less, the first mismatch
        // fails the session at once.
        if (++mNumberOfFailures < mMaxAvailableTimes) {
            // The remaining count is copied into a final local so the posted task reports the
            // value from this moment, even if the counter changes before the task runs.
            final int chancesLeft = mMaxAvailableTimes - mNumberOfFailures;
            if (mIdentifyListener != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIdentifyListener.onNotMatch(chancesLeft);
                    }
                });
            }
            return;
        }
        onFailed();
    }

    protected void onFailed() {
        if (mIsCanceledIdentify) {
            return;
        }
        // This ends the session whether it comes from the last mismatch or from an error. Because
        // cancelIdentify follows, only the first final event reaches the listener.
        mNumberOfFailures = mMaxAvailableTimes;
        if (mIdentifyListener != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIdentifyListener.onFailed();
                }
            });
        }
        cancelIdentify();
    }

    protected void onCatchException(Throwable exception) {
        // The exception is dropped when there is no listener or it is null; exceptions go to this
        // listener directly, not through the main-thread handler.
        if (mExceptionListener != null && exception != null) {
            mExceptionListener.onCatchException(exception);
        }
    }

    public boolean isEnable() {
        // Both must be true: hardware alone, with no enrolled finger, counts as unavailable.
        return mIsHardwareEnable && mIsRegisteredFingerprint;
    }

    public boolean isHardwareEnable() {
        return mIsHardwareEnable;
    }

    protected void setHardwareEnable(boolean hardwareEnable) {
        mIsHardwareEnable = hardwareEnable;
    }

    public boolean isRegisteredFingerprint() {
        return mIsRegisteredFingerprint;
    }

    protected void setRegisteredFingerprint(boolean registeredFingerprint) {
        mIsRegisteredFingerprint = registeredFingerprint;
    }

    private void runOnUiThread(Runnable runnable) {
        // post always queues the task, even when called from the main thread, so the listener is
        // never called inside the subclass callback.
        mHandler.post(runnable);
    }

    public interface FingerprintIdentifyListener {
        void onSucceed();

        /**
         * availableTimes is the number of attempts left after this mismatch, never 0, because the
         * last mismatch calls onFailed instead.
         */
        void onNotMatch(int availableTimes);

        void onFailed();
    }

    public interface FingerprintIdentifyExceptionListener {
        void onCatchException(Throwable exception);
    }
}
