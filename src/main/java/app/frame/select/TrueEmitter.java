/*
 * Observable source that emits one Boolean true to each subscriber and then signals neither
 * completion nor an error.
 */
package app.frame.select;

import com.syneno.photocollage.module.frame.FrameScrollLayout.FrameScrollLayoutCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TrueEmitter implements ObservableOnSubscribe<Boolean> {
    public TrueEmitter(FrameScrollLayoutCallback frameScrollLayoutCallback) {
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        e.onNext(true);
    }
}
