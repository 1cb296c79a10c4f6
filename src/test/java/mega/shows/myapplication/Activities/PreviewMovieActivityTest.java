/*
 * Robolectric tests for PreviewMovieActivity. Each test first builds MainActivity so AdManager
 * holds a loaded interstitial, then starts the preview with url, image, name and desc extras. The
 * tests check the shown text and poster, that play uses the ad and starts ExoPlayerActivity on the
 * URL, and the download button's paths: enqueue with permission, a permission request without it,
 * enqueue with no ad, and toasts for completion broadcasts. The main looper is paused, so each
 * test advances it by hand with idle or idleFor before checking posted work.
 */
package mega.shows.myapplication.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import d.e.b.c.a.d_2;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import mega.shows.myapplication.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PreviewMovieActivityTest
{
    /**
     * This URL is never fetched; it is only passed through and compared at the player and the
     * download request.
     */
    private static final String URL = "http://localhost/movie.mkv";
    private final Application app = RuntimeEnvironment.getApplication();

    /** As the app opens the preview: MainActivity has loaded the shared ad first. */
    private PreviewMovieActivity open(String image)
    {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setup fails here if the stub ad did not load, which in the stub needs an active network.
        assertTrue(AdManager.getInterstitialAd().a.b());
        Intent intent = new Intent(app, PreviewMovieActivity.class).putExtra("url", URL)
                .putExtra("image", image).putExtra("name", "Foo").putExtra("desc", "A film");
        return Robolectric.buildActivity(PreviewMovieActivity.class, intent).setup().get();
    }

    private ShadowDownloadManager downloads()
    {
        // The shadow records enqueued requests instead of downloading anything.
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void idleFor(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tapDownload(PreviewMovieActivity preview)
    {
        // The progress view must show at once on the click and be gone after 1000 ms of looper
        // time. So the download step runs in work posted with at most a one-second delay.
        preview.downloadFab.performClick();
        assertEquals(View.VISIBLE, preview.progressView.getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, preview.progressView.getVisibility());
    }

    @Test
    public void showsNameDescriptionPosterAndTheAd() throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // This is a 3x2 PNG; the width of 3 is what the poster check looks for later.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back below to build the image
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/poster.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try
        {
            PreviewMovieActivity preview = open("http://127.0.0.1:" + server.getAddress().getPort() + "/poster.png");
            assertEquals("Foo", preview.titleView.getText().toString());
            assertEquals("A film", preview.descriptionView.getText().toString());
            // Opening the preview showed the loaded ad, and the stub closes a shown ad at once, so
            // it is no longer loaded.
            assertFalse(AdManager.getInterstitialAd().a.b());
            // The stub loader fetches on its own thread and posts to the paused main looper, so
            // each pass sleeps and then runs posted work. 100 passes of 50 ms allow up to five
            // seconds.
            for (int n = 0; n < 100 && preview.posterView.getDrawable() == null; n++)
            {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A width of 3 shows the served image was fetched, decoded and set on the view.
            assertEquals(3, ((BitmapDrawable) preview.posterView.getDrawable()).getBitmap().getWidth());
        }
        finally
        {
            server.stop(0);
        }
        // A null image leaves the poster empty, because the stub loader skips a null URL.
        assertNull(open(null).posterView.getDrawable());
    }

    @Test
    public void playShowsTheAdAndOpensThePlayerOnTheUrl()
    {
        PreviewMovieActivity preview = open(null);
        // The ad is reloaded here, because opening the preview already used it.
        preview.interstitialAd.a.a(new d_2.a_2().a());
        preview.playFab.performClick();
        assertFalse(preview.interstitialAd.a.b());

        // Building the player from the exact intent the preview started sends the url extra along
        // its real path.
        Intent player = shadowOf(preview).getNextStartedActivity();
        ExoPlayerActivity exo = Robolectric.buildActivity(ExoPlayerActivity.class, player).setup().get();
        assertEquals(URL, shadowOf(exo.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(exo.videoView).getCurrentVideoState());
    }

    @Test
    public void downloadWithPermissionEnqueuesTheUrl()
    {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewMovieActivity preview = open(null);
        tapDownload(preview);
        assertEquals(1, downloads().getRequestCount());
        // downloadId is the id the preview kept from enqueueing, so the request looked up is the
        // preview's own.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(preview.downloadId));
        assertEquals(URL, request.getUri().toString());
        assertEquals("Foo", request.getTitle());
        // The file goes to a Cloud TV folder under the public Download folder, named by the title
        // with a .mkv ending.
        assertTrue(request.getDestination().getPath().endsWith("/Download/Cloud TV/Foo.mkv"));
    }

    @Test
    public void downloadWithoutPermissionAsksForIt()
    {
        // No permission is granted here; Robolectric grants none by default.
        PreviewMovieActivity preview = open(null);
        tapDownload(preview);
        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals("Please provide storage permission to download and then download again", ShadowToast.getTextOfLatestToast());
        // The refused path must enqueue nothing at all.
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void downloadWithNoAdStillEnqueues()
    {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewMovieActivity preview = open(null);
        // The field is cleared after opening, so this checks that the download path still runs
        // with a null ad.
        preview.interstitialAd = null;
        tapDownload(preview);
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void downloadCompleteToastsThatDownloadsStatus()
    {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(null); // a screen with no download of its own ignores the broadcasts
        PreviewMovieActivity preview = open(null);
        // Robolectric numbers downloads from 0, the id the receiver takes for none, and the
        // platform from 1: the second tap's download is the one reported, while a third runs.
        tapDownload(preview);
        tapDownload(preview);
        // The three taps get ids 0, 1 and 2, so reported is 1 and the preview's downloadId ends at
        // 2.
        long reported = preview.downloadId;
        tapDownload(preview);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(reported));
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A broadcast with no EXTRA_DOWNLOAD_ID must give no toast, even though the download is
        // marked successful.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        int[] statuses = {DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_FAILED};
        String[] toasts = {"Download Successful", "Download paused", "Download failed"};
        // Each broadcast names the reported id. The count rises by exactly one per pass, so only
        // one of the two open screens toasts each time.
        for (int n = 0; n < statuses.length; n++)
        {
            request.setStatus(statuses[n]);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, reported));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(n + 1, ShadowToast.shownToastCount());
            assertEquals(toasts[n], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backArrowLeavesThePreview()
    {
        PreviewMovieActivity preview = open(null);
        preview.backButton.performClick();
        assertTrue(preview.isFinishing());
    }
}
