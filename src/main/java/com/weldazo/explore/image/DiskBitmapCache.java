/*
 * Volley image cache backed by a DiskLruCache directory under the app's cache dir, storing each
 * bitmap compressed with the configured format and quality. Every lookup, write and removal first
 * hashes its key with diskKey, and each entry holds one value at index 0. putBitmap writes through
 * writeBitmap and then commits or aborts the edit, and getBitmap decodes the stored bytes back
 * into a Bitmap.
 */
package com.weldazo.explore.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public final class DiskBitmapCache implements ImageCache
{
    /**
     * One 8 KiB buffer size is used for both the compression output stream and the decode input
     * stream.
     */
    private static int BUFFER_SIZE = 8 * 1024;
    private DiskLruCache diskCache;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private int quality = 70;

    /**
     * Opens the cache with app version 1 and one value per entry, capped at diskCacheSize bytes.
     * If open throws, the exception is only printed, diskCache stays null, and format and quality
     * keep JPEG and 70.
     */
    public DiskBitmapCache(Context context, String uniqueName, int diskCacheSize,
                           Bitmap.CompressFormat compressFormat, int quality)
    {
        try
        {

            final String cachePath = context.getCacheDir().getPath();

            diskCache = DiskLruCache.open(new File(cachePath + File.separator + uniqueName),
                    1, 1, diskCacheSize);

            this.compressFormat = compressFormat;
            this.quality = quality;

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    // DiskLruCache only takes keys matching [a-z0-9_-]{1,64}, so the cache keys (which hold URLs) are hashed
    private static String diskKey(String key)
    {
        try
        {
            // MD5 yields 16 bytes, so the key becomes 32 lowercase hex characters; %02x prints a
            // negative byte unsigned, e.g. -1 becomes ff.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
            {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compresses into value 0 of the entry and closes the stream before returning, so the caller
     * can then commit or abort; returns compress's success flag.
     */
    private boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor) throws IOException
    {
        OutputStream out = null;
        try
        {
            out = new BufferedOutputStream(editor.newOutputStream(0), BUFFER_SIZE);
            return bitmap.compress(compressFormat, quality, out);
        }
        finally
        {
            if (out != null)
            {
                out.close();
            }
        }
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap)
    {
        DiskLruCache.Editor editor = null;

        try
        {
            editor = diskCache.edit(diskKey(key));

            // DiskLruCache hands out no editor while another edit of this entry is open, and the
            // write is skipped.
            if (editor == null)
            {
                return;
            }

            if (writeBitmap(bitmap, editor))
            {
                diskCache.flush();
                editor.commit();
            }
            else
            {
                editor.abort();
            }

        }
        catch (IOException e)
        {

            // On an IOException the edit is aborted so the entry is released; a failure during
            // that abort is dropped.
            try
            {
                if (editor != null)
                {
                    editor.abort();
                }
            }
            catch (IOException ignored)
            {
            }

        }

    }

    @Override
    public final Bitmap getBitmap(String key)
    {
        Bitmap bitmap = null;
        DiskLruCache.Snapshot snapshot = null;

        try
        {

            snapshot = diskCache.get(diskKey(key));
            // A missing snapshot means the key is absent or not yet committed; null is reported as
            // a cache miss.
            if (snapshot == null)
            {
                return null;
            }

            final InputStream in = snapshot.getInputStream(0);

            if (in != null)
            {
                final BufferedInputStream buffIn = new BufferedInputStream(
                        in, BUFFER_SIZE);

                bitmap = BitmapFactory.decodeStream(buffIn);

            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the snapshot also closes its input stream, so this must come after decoding.
            if (snapshot != null)
            {
                snapshot.close();
            }

        }

        return bitmap;
    }


    @Override
    public final void removeBitmap(String url)
    {
        try
        {
            diskCache.remove(diskKey(url));
        }
        catch (IOException e)
        {

            e.printStackTrace();
        }

    }
}
