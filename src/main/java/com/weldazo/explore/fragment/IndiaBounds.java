package com.weldazo.explore.fragment;

import com.weldazo.util.BoundingBoxE6;

/**
 * The box around India. "Current location" is offered only for a fix inside it.
 */
final class IndiaBounds {

    static final BoundingBoxE6 BOUNDS = new BoundingBoxE6(37.1, 97.4, 6.5, 68.1);
}
