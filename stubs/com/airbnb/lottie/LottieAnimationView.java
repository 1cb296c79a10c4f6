// Stand-in for the animation library's view: an ImageView whose h() starts and a() stops a plain
// spin of its placeholder image.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView
{
    public LottieAnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void h()
    {
        // This is a fixed spin of the image; the real view plays its loaded animation instead.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        startAnimation(spin);
    }

    public void a()
    {
        clearAnimation();
    }
}
