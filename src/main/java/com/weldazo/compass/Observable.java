/*
 * Keeps a list of observers and hands each published value to all of them, in the order they were
 * added. An observer is added once only. Publishing works on a copy of the list, so an observer may
 * remove itself while it is being called.
 */
package com.weldazo.compass;

import java.util.ArrayList;
import java.util.List;

public class Observable<T> {

    private final List<Observer<? super T>> observers = new ArrayList<Observer<? super T>>();

    /**
     * Returns false if the observer was already added.
     */
    public synchronized boolean addObserver(final Observer<? super T> observer) {
        if (observers.contains(observer)) {
            return false;
        }
        return observers.add(observer);
    }

    public synchronized boolean removeObserver(final Observer<? super T> observer) {
        return observers.remove(observer);
    }

    public synchronized int countObservers() {
        return observers.size();
    }

    /**
     * Returns false if nobody was observing.
     */
    public synchronized boolean publish(final T value) {
        for (Observer<? super T> observer : new ArrayList<Observer<? super T>>(observers)) {
            observer.onValue(value);
        }
        return !observers.isEmpty();
    }

}
