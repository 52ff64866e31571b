package com.weldatra.green.utils;

import android.view.View;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RXUtils {

    /**
     * Makes button the "send code" button: a click runs listener and then counts seconds down on
     * the button, which stays disabled meanwhile. While counting, its tag is Boolean.TRUE (the
     * views then leave its enabled state alone); afterwards the tag is Boolean.FALSE, the text is
     * back and the button is enabled again.
     */
    public static void verificationCountDown(final Button button, final int seconds,
                                             final View.OnClickListener listener) {
        final CharSequence text = button.getText();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                button.setTag(Boolean.TRUE);
                button.setEnabled(false);
                Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .take(seconds + 1)
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onNext(Long passed) {
                                long left = seconds - passed;
                                if (left > 0) {
                                    button.setText(left + "s后重新获取");
                                }
                            }

                            @Override
                            public void onCompleted() {
                                button.setTag(Boolean.FALSE);
                                button.setText(text);
                                button.setEnabled(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                onCompleted();
                            }
                        });
            }
        });
    }
}
