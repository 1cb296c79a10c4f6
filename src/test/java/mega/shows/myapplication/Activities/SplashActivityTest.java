/*
 * Robolectric tests for SplashActivity's start-up paths. These are driven by the firstStart flag
 * in the prefs file and by the connectivity service's active network, which also decides whether
 * the stub ad loads. Each test advances the paused main looper past the splash's 4000 ms wait,
 * then checks whether MainActivity was started or a dialog was shown. The stub ad reads the
 * network when it loads, so removing the network before the activity is built keeps the ad from
 * loading.
 */
package mega.shows.myapplication.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    private static void waitMillis(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(AlertDialog dialog, int button)
    {
        // The dialog must already be showing, since getButton only gives its buttons after show.
        dialog.getButton(button).performClick();
        // This runs the work the click posted before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpenedMain(SplashActivity splash)
    {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private SplashActivity laterStart()
    {
        // commit writes at once, so the flag is false before the splash reads it during setup,
        // which skips the terms dialog.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("firstStart", false).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTermsAndAcceptLeadsOnToMain()
    {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TERMS & CONDITIONS", shadowOf(dialog).getTitle());
        assertEquals(splash.termsText, shadowOf(dialog).getMessage());
        // Without acceptance nothing opens, even after the full wait.
        waitMillis(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("firstStart", true));
        waitMillis(4000);
        assertOpenedMain(splash);
    }

    @Test
    public void laterStartShowsNoDialogAndTheLoadedAdsCloseOpensMain()
    {
        SplashActivity splash = laterStart();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // On a later start the ad loads during setup, because the default network is still active.
        assertTrue(splash.interstitialAd.a.b());
        waitMillis(4000);
        // After the wait the splash has shown the ad, and the stub closes a shown ad at once.
        assertFalse(splash.interstitialAd.a.b());
        assertOpenedMain(splash);
    }

    @Test
    public void adNotLoadedLogsAndOpensMain()
    {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network is removed only while the splash is built. The ad then fails to load, but
        // the later connectivity check passes, which isolates the not-loaded branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = laterStart();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        waitMillis(4000);
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("Inter Not Loaded.")));
        assertOpenedMain(splash);
    }

    @Test
    public void leavingBeforeTheCheckOpensNothing()
    {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = laterStart();
        // Back is pressed before the 4000 ms check runs. Afterwards neither the error dialog nor
        // MainActivity may appear.
        splash.onBackPressed();
        waitMillis(4000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsErrorWithRetryAndExit()
    {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = laterStart();
        waitMillis(4000);
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("NETWORK ERROR", shadowOf(error).getTitle());
        assertEquals("No Internet Connectivity", shadowOf(error).getMessage());

        click(error, DialogInterface.BUTTON_POSITIVE);
        // Retry waits the same 4000 ms. At 3900 ms the old dialog is still the latest, and at 4000
        // a new one replaces it because the network is still gone.
        waitMillis(3900);
        assertEquals(error, ShadowAlertDialog.getLatestAlertDialog());
        waitMillis(100);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(error == again);

        // Exit finishes the splash without opening any other screen.
        click(again, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
