// Stand-in for the support library's alert dialog and its builder; it hands on to the platform's
// AlertDialog.
package b.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class m extends AlertDialog
{
    protected m(Context context)
    {
        super(context);
    }

    /** What the builder has been told: title, message and the two buttons. */
    public static class Params
    {
        public CharSequence f, h, i, l;
        public DialogInterface.OnClickListener k, n;
    }

    /** The builder: fill its field {@code a}, then {@code a()} makes the dialog. */
    public static class a_2
    {
        public final Params a = new Params();
        private final Context context;

        public a_2(Context context)
        {
            this.context = context;
        }

        /**
         * Only the title, message and two buttons are applied; the real builder's create also
         * applies the cancelable flag and list items.
         */
        public m a()
        {
            m dialog = new m(context);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.i != null)
            {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null)
            {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            return dialog;
        }
    }
}
