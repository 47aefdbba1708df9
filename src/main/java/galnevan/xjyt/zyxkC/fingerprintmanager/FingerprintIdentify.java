/*
 * Uses the system FingerprintManager to run fingerprint identification behind a small facade. The
 * constructor builds an AndroidFingerprint, which checks for hardware and enrolled fingers once
 * and stores the results in BaseFingerprint. startIdentify hands off to the base class, which
 * resets the session and calls doIdentify. The system callbacks then go back through onSucceed,
 * onNotMatch and onFailed in the base class, which posts the results to the listener on the main
 * thread.
 */
package galnevan.xjyt.zyxkC.fingerprintmanager;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import galnevan.xjyt.zyxkC.fingerprintmanager.base.BaseFingerprint;

/**
 * 指纹识别（系统 FingerprintManager）。Without fingerprint hardware, or without an enrolled
 * finger, isFingerprintEnable is false and startIdentify does nothing.
 */
public class FingerprintIdentify {

    /**
     * The hardware and enrolment flags are read only when this object is built, so a finger
     * enrolled later is not seen until a new FingerprintIdentify is created.
     */
    private final AndroidFingerprint mFingerprint;

    public FingerprintIdentify(Context context,
                               BaseFingerprint.FingerprintIdentifyExceptionListener exceptionListener) {
        mFingerprint = new AndroidFingerprint(context, exceptionListener);
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
        // When fingerprints are unavailable this returns without calling the listener at all, so a
        // caller waiting for onFailed gets nothing. Call isFingerprintEnable first to pick a
        // fallback.
        if (!isFingerprintEnable()) {
            return;
        }
        mFingerprint.startIdentify(maxAvailableTimes, listener);
    }

    public void cancelIdentify() {
        // This is forwarded even if identification never started; with no signal created yet,
        // doCancelIdentify does nothing.
        mFingerprint.cancelIdentify();
    }

    /** 指纹识别是否可用（有硬件且已录入指纹） */
    public boolean isFingerprintEnable() {
        return mFingerprint.isEnable();
    }

    /** 是否有指纹识别硬件 */
    public boolean isHardwareEnable() {
        return mFingerprint.isHardwareEnable();
    }

    /** 是否录入过指纹 */
    public boolean isRegisteredFingerprint() {
        return mFingerprint.isRegisteredFingerprint();
    }

    /**
     * FingerprintManager is deprecated on newer Android versions, so its use is allowed here
     * without warnings.
     */
    @SuppressWarnings("deprecation")
    private static class AndroidFingerprint extends BaseFingerprint {

        private FingerprintManager mFingerprintManager;
        private CancellationSignal mCancellationSignal;

        AndroidFingerprint(Context context, FingerprintIdentifyExceptionListener exceptionListener) {
            super(context, exceptionListener);
            // FingerprintManager exists only from API 23 (M). On older devices the constructor
            // returns early, both flags stay false and isEnable returns false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            try {
                mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                if (mFingerprintManager != null) {
                    // The flags are set only when the service was found; a null service leaves
                    // both false.
                    setHardwareEnable(mFingerprintManager.isHardwareDetected());
                    setRegisteredFingerprint(mFingerprintManager.hasEnrolledFingerprints());
                }
            } catch (Throwable e) {
                // No permission or no service: the fingerprint stays unavailable.
                onCatchException(e);
            }
        }

        @Override
        protected void doIdentify() {
            try {
                // A new CancellationSignal is made for each attempt, so cancelling always stops
                // the request that is currently running.
                mCancellationSignal = new CancellationSignal();
                // This passes no crypto object, flags 0 and no handler, so the result only tells
                // whether a finger matched.
                mFingerprintManager.authenticate(null, mCancellationSignal, 0,
                        new FingerprintManager.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                onSucceed();
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                // The sensor read a finger that did not match. The base class
                                // counts this against maxAvailableTimes.
                                onNotMatch();
                            }

                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                // A cancel error is dropped so that cancelling, including the
                                // cancelIdentify the base class runs after a success or final
                                // failure, is not reported as a failure. Any other error code ends
                                // the session through onFailed.
                                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                                    return;
                                }
                                onFailed();
                            }
                        }, null);
            } catch (Throwable e) {
                // If authenticate throws, the exception is reported and the session ends as
                // failed, so the listener still hears a result.
                onCatchException(e);
                onFailed();
            }
        }

        @Override
        protected void doCancelIdentify() {
            try {
                // The signal is null until doIdentify has run once.
                if (mCancellationSignal != null) {
                    mCancellationSignal.cancel();
                }
            } catch (Throwable e) {
                onCatchException(e);
            }
        }
    }
}
