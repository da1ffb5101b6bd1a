/*
 * Runs an observable's subscription work on the RxJava io scheduler and delivers its items on the
 * Android main thread, so callers apply both with a single compose call.
 */
package app.server.download;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * 转换器
 * */
public class IoMainTransformer implements ObservableTransformer {
    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())  // 执行使用subscribe订阅之前的线程
                .observeOn(AndroidSchedulers.mainThread());  // 执行由subscribe产生的后续代码的线程
    }
}
