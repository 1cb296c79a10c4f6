// Stand-in for the support library's permission helper; it hands on to
// Activity.requestPermissions.
package b.h.b;

import android.app.Activity;

public class a_2
{
    public static void a(Activity activity, String[] permissions, int requestCode)
    {
        // This calls straight through; the real helper also handles devices below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
