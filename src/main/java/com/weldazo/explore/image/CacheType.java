package com.weldazo.explore.image;

/**
 * Which image cache ImageCacheManager.init builds: DISK keeps bitmaps in a disk LRU cache,
 * MEMORY in an in-memory LRU cache.
 */
public final class CacheType {
    public static final int DISK = 1;
    public static final int MEMORY = 2;
}
