// Stand-in for the ad service's interstitial. Not rebuilt and no network calls: a load fills the
// ad when the device has an active network; showing a loaded ad closes it at once and calls the
// listener.
package d.e.b.c.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class i
{
    public final Ad a = new Ad();
    private final Context context;
    private String unitId;
    private b_2 listener;

    public i(Context context)
    {
        this.context = context;
    }

    public void a(String unitId)
    {
        this.unitId = unitId;
    }

    public void a(b_2 listener)
    {
        this.listener = listener;
    }

    public class Ad
    {
        private boolean loaded;

        public void a(d_2 request)
        {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // The result is settled at once from the network state; the real load finishes later
            // and reports through the listener.
            loaded = unitId != null && network != null && network.isConnected();
        }

        public boolean b()
        {
            return loaded;
        }

        public void c()
        {
            if (!loaded)
            {
                return;
            }
            loaded = false;
            if (listener != null)
            {
                listener.a();
            }
        }
    }
}
