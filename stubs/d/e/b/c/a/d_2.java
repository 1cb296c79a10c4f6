// Stand-in for the ad service's request and its builder. Not rebuilt: the request carries nothing.
package d.e.b.c.a;

public class d_2
{
    public final d_2 a = this;

    public static class a_2
    {
        public d_2 a()
        {
            return new d_2();
        }
    }
}
