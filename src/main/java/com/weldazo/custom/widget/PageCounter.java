/*
 * Interface with one method, getCount, returning an int count.
 */
package com.weldazo.custom.widget;

public interface PageCounter {
    int getCount();

}
