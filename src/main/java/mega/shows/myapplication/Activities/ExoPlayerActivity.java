/*
 * Full-screen video player. createIntent stores the URL under the url extra, and onCreate reads it
 * back, makes a VideoView the whole content and starts playback at once.
 */
package mega.shows.myapplication.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import b.b.a.n;

/**
 * Plays the video at the URL it is started with.
 */
public class ExoPlayerActivity extends n
{
    public VideoView videoView;

    public static Intent createIntent(Context context, String url)
    {
        return new Intent(context, ExoPlayerActivity.class).putExtra("url", url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        // This reads the same url key that createIntent writes, so the two must stay in step.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
