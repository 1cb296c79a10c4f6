// Stand-in for the image loading library. c(context).a(activity).a(url).a().a(imageView) fetches
// the URL off the main thread, decodes it and sets it on the view on the main thread; a null URL
// loads nothing.
package d.c.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class c_2
{
    private String url;

    public static c_2 c(Context context)
    {
        return new c_2();
    }

    /**
     * The activity is ignored here; the real library ties loads to its lifecycle.
     */
    public c_2 a(Activity activity)
    {
        return this;
    }

    public c_2 a(String url)
    {
        this.url = url;
        return this;
    }

    public c_2 a()
    {
        return this;
    }

    public void a(final ImageView view)
    {
        if (url == null)
        {
            return;
        }
        final String source = url;
        // Each load gets a new thread and there is no cache, unlike the real library.
        new Thread(new Runnable()
        {
            public void run()
            {
                try (InputStream in = new URL(source).openStream())
                {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        public void run()
                        {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
                catch (IOException e)
                {
                    Log.e("c_2", "Image not loaded: " + source, e);
                }
            }
        }).start();
    }
}
