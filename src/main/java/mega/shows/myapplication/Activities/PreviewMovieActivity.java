/*
 * Shows one movie's detail screen from the url, image, name and desc extras, and lets the user
 * play or download that movie. The play button starts the player through
 * ExoPlayerActivity.createIntent with the same url, calling c() on the ad's a member first when
 * AdManager returned an ad. Downloads go through the system DownloadManager. startDownload
 * enqueues the request and stores the manager. A receiver, registered in onCreate and unregistered
 * in onDestroy, reports the finished download's status as a toast, and it returns early until
 * startDownload has set downloadManager.
 */
package mega.shows.myapplication.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.b.a.n;
import b.h.b.a_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.c.a.c_2;
import d.e.b.c.a.i;

import mega.shows.myapplication.AdManager;

import mega.shows.myapplication.R;

public class PreviewMovieActivity extends n
{
    public TextView titleView,descriptionView;
    public FloatingActionButton playFab,downloadFab;
    /**
     * Copied from the launching intent's extras in onCreate; an absent extra leaves its field
     * null.
     */
    public String videoUrl,imageUrl,movieName,description;
    public ImageView posterView,backButton;
    /**
     * Null until startDownload reaches an enqueue path, which is why the receiver checks it before
     * querying.
     */
    public DownloadManager downloadManager;
    /**
     * Holds the id of the most recent enqueue and is replaced on each successful startDownload
     * call.
     */
    public long downloadId;
    public BroadcastReceiver downloadReceiver;
    /**
     * Taken from AdManager.getInterstitialAd and may be null, so each of its three uses checks it
     * first.
     */
    public i interstitialAd;
    /**
     * Looked up on each download tap rather than in onCreate.
     */
    public LottieAnimationView progressView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_preview_movie);
        videoUrl=getIntent().getStringExtra("url");
        imageUrl=getIntent().getStringExtra("image");
        movieName=getIntent().getStringExtra("name");
        description=getIntent().getStringExtra("desc");

        playFab=findViewById(R.id.FabPreviewMovies);
        downloadFab=findViewById(R.id.FabDownload);

        titleView=findViewById(R.id.TextNamePreviewMovie);
        backButton=findViewById(R.id.backMovie);
        descriptionView=findViewById(R.id.text_Desc_Movie);
        titleView.setText(movieName);
        posterView=findViewById(R.id.ImageViewPreviewMovie);
        descriptionView.setText(description);
        c_2.c(this).a(this).a(imageUrl).a().a(posterView);

        playFab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(interstitialAd != null)
                {
                    interstitialAd.a.c();
                }

                // The player gets the same url the download uses, so play and download refer to
                // one source.
                Intent intent= ExoPlayerActivity.createIntent(PreviewMovieActivity.this,videoUrl);
                startActivity(intent);
            }
        });

        // Assigned after the play listener is attached, but the listener reads the field at click
        // time, so it sees this value.
        interstitialAd= AdManager.getInterstitialAd();
        if(interstitialAd!=null)
        {
            interstitialAd.a.c();
        }

        // Acts only on completion broadcasts. The status column picks one of three toasts, and a
        // download in any other status shows none.
        downloadReceiver= new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
                {
                    // 0 is the default returned when the extra is absent, and such broadcasts are
                    // ignored, as they are on a screen that has started no download.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    if (downloadId == 0 || downloadManager == null)
                    {
                        return;
                    }
                    // The query filters on the id carried in the broadcast, so each download shows
                    // its own status.
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    // An id with no matching row leaves the cursor empty, so no toast appears; the
                    // cursor is closed either way.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex))
                        {
                            Toast.makeText(getApplicationContext(), "Download Successful", Toast.LENGTH_SHORT).show();
                        }
                        if (DownloadManager.STATUS_PAUSED == cursor.getInt(columnIndex))
                        {
                            Toast.makeText(getApplicationContext(), "Download paused", Toast.LENGTH_SHORT).show();
                        }
                        if (DownloadManager.STATUS_FAILED == cursor.getInt(columnIndex))
                        {
                            Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    cursor.close();
                }
            }
        };

        // Must stay paired with the unregisterReceiver call in onDestroy, since each registration
        // needs exactly one matching removal.
        registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        downloadFab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                progressView=findViewById(R.id.progressBar);

                // The progress view stays visible through the 1000 ms delay and is hidden only
                // after startDownload returns.
                progressView.setVisibility(View.VISIBLE);
                progressView.h();

                // Created on the click thread, so the delayed runnable runs on the same main
                // thread and may touch views.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The ad shows only when AdManager has one; the download starts
                        // either way.
                        if(interstitialAd != null)
                        {
                            interstitialAd.a.c();
                        }
                        startDownload();

                        progressView.setVisibility(View.GONE);
                        progressView.a();
                    }
                }, 1000);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the receiver registered in onCreate; without this it would stay registered after
        // the activity is gone.
        unregisterReceiver(downloadReceiver);
    }

    /**
     * From API 23 on, write storage permission must already be granted before anything is
     * enqueued. Without it, the method passes that permission to a_2.a with request code 1,
     * enqueues nothing, and asks the user to tap download again. Below API 23 the same request is
     * built with no check.
     */
    @SuppressLint("ObsoleteSdkInt")
    public final void startDownload()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                downloadManager=(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri=Uri.parse(videoUrl);
                // The system notification stays visible while downloading and after completion.
                DownloadManager.Request request= new DownloadManager.Request(uri).setTitle(movieName).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // For movieName "Heat" the file lands at Downloads/Cloud TV/Heat.mkv; a null name
                // concatenates as "null.mkv".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"Cloud TV/"+movieName+".mkv");
                request.setVisibleInDownloadsUi(true);
                // Metered and roaming connections are both allowed, so the download is not held
                // back waiting for another network.
                request.setAllowedOverMetered(true);
                request.setAllowedOverRoaming(true);
                downloadId=downloadManager.enqueue(request);
            }
            else
            {
                a_2.a(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                Toast.makeText(this, "Please provide storage permission to download and then download again", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            downloadManager=(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri=Uri.parse(videoUrl);
            DownloadManager.Request request= new DownloadManager.Request(uri).setTitle(movieName).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"Cloud TV/"+movieName+".mkv");
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            downloadId=downloadManager.enqueue(request);
        }
    }
}
