/*
 * Observable that remembers the last published value and replays it to each observer that is newly
 * and successfully added, skipping the replay while no value or a null value is stored.
 */
package com.weldazo.custom.widget;

import com.weldazo.compass.Observable;
import com.weldazo.compass.Observer;

public class LatestValueHolder<T> extends Observable<T> {

    private T value;

    @Override
    public final synchronized boolean addObserver(final Observer<? super T> observer) {
        final boolean status = super.addObserver(observer);

        // hand the last published value to a newly added observer
        if (status && value != null) {
            observer.onValue(value);
        }

        return status;
    }

    @Override
    public final synchronized boolean publish(final T value) {
        this.value = value;
        return super.publish(value);
    }

}
