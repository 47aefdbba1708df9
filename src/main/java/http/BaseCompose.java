/*
 * Supplies one transformer that moves a response stream's work onto background threads and its
 * results onto the main thread, without changing the element type.
 */
package http;

import android.content.Context;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 IO 线程执行，结果回到主线程。
 */
public class BaseCompose {

    public static <T> FlowableTransformer<BaseUpdateResponseData<T>, BaseUpdateResponseData<T>> io_main(final Context context) {
        return new FlowableTransformer<BaseUpdateResponseData<T>, BaseUpdateResponseData<T>>() {
            @Override
            public Publisher<BaseUpdateResponseData<T>> apply(Flowable<BaseUpdateResponseData<T>> upstream) {
                // subscribeOn runs the request on the IO scheduler and unsubscribeOn disposes
                // there too. observeOn delivers results on the main thread, so subscribers may
                // touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
