/*
 * Routes a view's clicks through an RxJava Observable and passes only the first click in each 500
 * ms window on to the listener.
 */
package unnamed;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 防抖动
 */

public class ViewClickThrottle {
    public static void setThrottledClickListener(View v, final View.OnClickListener listener) {
        if (v != null && listener != null) {
            // Clicks at 0, 200 and 600 ms reach the listener at 0 and 600 ms. The subscription's
            // Disposable is not kept, so callers cannot cancel it.
            Observable.create(new ViewClickThrottle.ViewClickObservable(v)).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(View view) throws Exception {
                            this.performClick(view);
                        }

                        public void performClick(View view) throws Exception {
                            listener.onClick(view);
                        }
                    });
        }
    }

    static class ViewClickObservable implements ObservableOnSubscribe<View> {
        private View view;

        ViewClickObservable(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
            // Subscribing replaces any click listener already set on the view, and a later
            // setOnClickListener on the view cuts this stream off.
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emitter.onNext(v);
                }
            });
        }
    }
}
