/*
 * Static holder for one interstitial. Each call to loadInterstitialAd replaces it with a new ad
 * that has its unit id set and a load request made.
 */
package mega.shows.myapplication;

import android.content.Context;

import d.e.b.c.a.d_2;
import d.e.b.c.a.i;

/**
 * Holds the app's shared interstitial. MainActivity makes and loads it; the other screens take it
 * from here, and it is null until then.
 */
public class AdManager
{
    private static i interstitialAd;

    public static i getInterstitialAd()
    {
        return interstitialAd;
    }

    public static void loadInterstitialAd(Context context)
    {
        // The application context keeps this static ad from holding on to the activity that asked
        // for it.
        interstitialAd = new i(context.getApplicationContext());
        interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.a.a(new d_2.a_2().a().a);
    }
}
