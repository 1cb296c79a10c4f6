/*
 * On every creation, this screen replaces the shared interstitial in AdManager with a newly loaded
 * one, so later screens can show it.
 */
package mega.shows.myapplication.Activities;

import android.os.Bundle;

import b.b.a.n;

import mega.shows.myapplication.AdManager;

/**
 * The screen the splash opens. It loads the shared interstitial that the other screens show.
 */
public class MainActivity extends n
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AdManager.loadInterstitialAd(this);
    }
}
