package com.weldazo.explore.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.c.a.a_2;
import com.c.a.d_2;
import com.c.a.g;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DiskBitmapCache implements ImageLoader.ImageCache
{
    private static int BUFFER_SIZE = 8 * 1024;
    private a_2 diskCache;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private int quality = 70;

    public DiskBitmapCache(Context context, String uniqueName, int diskCacheSize,
                           Bitmap.CompressFormat compressFormat, int quality)
    {
        try
        {

            final String cachePath = context.getCacheDir().getPath();

            diskCache = a_2.a(new File(cachePath + File.separator + uniqueName),
                    diskCacheSize);

            this.compressFormat = compressFormat;
            this.quality = quality;

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    private boolean writeBitmap(Bitmap bitmap, d_2 editor) throws IOException
    {
        OutputStream out = null;
        try
        {
            out = new BufferedOutputStream(editor.a(), BUFFER_SIZE);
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
        d_2 editor = null;

        try
        {
            editor = diskCache.b(key);

            if (editor == null)
            {
                return;
            }

            if (writeBitmap(bitmap, editor))
            {
                diskCache.a();
                editor.b();
            }
            else
            {
                editor.c();
            }

        }
        catch (IOException e)
        {

            try
            {
                if (editor != null)
                {
                    editor.c();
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
        g snapshot = null;

        try
        {

            snapshot = diskCache.a(key);
            if (snapshot == null)
            {
                return null;
            }

            final InputStream in = snapshot.a();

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
            diskCache.c(url);
        }
        catch (IOException e)
        {

            e.printStackTrace();
        }

    }
}
