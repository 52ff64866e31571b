/*
 * Process-wide publish/subscribe channel. post pushes any object into one shared subject, and
 * toObservable gives each subscriber only the events of the class it asks for. Callers store their
 * Subscriptions in the bus under a key of their choice, and unSubscribe(key) ends all of them at
 * once.
 */
package com.weldatra.green.utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * App-wide event bus over RxJava 1: events posted from any thread reach the subscribers of their
 * class. Subscriptions are kept under a key (usually the screen) until unSubscribe(key).
 */
public class RxBus {

    private static volatile RxBus sInstance;

    /**
     * Serialized so that onNext calls from several threads reach subscribers one at a time; a
     * PublishSubject passes on only events posted after a subscriber joined.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Object, CompositeSubscription> mSubscriptions = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                // Checked again inside the lock, with sInstance volatile, so two threads racing
                // here create only one bus.
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public synchronized void addSubscription(Object key, Subscription subscription) {
        CompositeSubscription subscriptions = mSubscriptions.get(key);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            mSubscriptions.put(key, subscriptions);
        }
        subscriptions.add(subscription);
    }

    public synchronized void unSubscribe(Object key) {
        CompositeSubscription subscriptions = mSubscriptions.remove(key);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
