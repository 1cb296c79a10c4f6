// Starts the app in its host, Robolectric: launches the launcher activity from the manifest's
// MAIN/LAUNCHER intent, runs the clock past the splash's 4000 ms and prints what is on screen.
// Not part of the test run; README gives the command.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchExample
{
    @Test
    public void launch() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        // This resolves the activity declared for MAIN/LAUNCHER in the manifest. It gives null
        // when there is none, and the next line then throws NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass makes a launcher class that is not an activity fail here with
        // ClassCastException, not later inside buildActivity.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the screen's onCreate
        // work and any dialog are in place.
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // The main looper is paused, so posted work runs only when idled. 4500 ms covers the 4000
        // ms delay with 500 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));

        // When nothing new was started, the launcher activity itself is reported as the one on
        // screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Activity: " + (next != null ? next.getComponent().getClassName() : start.getName()));
        // Only the most recent dialog is checked; an older dialog still showing is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing())
        {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println(shadowOf((AlertDialog) dialog).getMessage());
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE})
            {
                Button button = ((AlertDialog) dialog).getButton(which);
                // A button the builder never set has empty text, so only set buttons are printed.
                if (button.getText().length() > 0)
                {
                    System.out.println("[" + button.getText() + "]");
                }
            }
        }
    }
}
