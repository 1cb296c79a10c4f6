// Stand-in for the ad service's listener; a() is called when an interstitial closes.
package d.e.b.c.a;

public abstract class b_2
{
    /**
     * Only the close callback exists here; the real listener also reports loads and failures.
     */
    public void a()
    {
    }
}
