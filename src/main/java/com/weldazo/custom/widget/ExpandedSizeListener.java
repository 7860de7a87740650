package com.weldazo.custom.widget;

/**
 * Listener slot of ExpandableGridView; nothing calls it.
 */
interface ExpandedSizeListener {
}
