// Stand-in for the support library's base activity that every screen extends; it hands on to
// android.app.Activity.
package b.b.a;

import android.app.Activity;

/**
 * This is a plain Activity here; the real base adds a compat delegate and a support action bar.
 */
public class n extends Activity
{
}
