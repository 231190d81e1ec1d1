package app.pet.anim;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hh.tippaster.widget.MyPetView;

import m.e.a.n.a;
import m.e.a.n.q.r_2;
import m.e.a.r.f_2;
import m.e.a.r.k.h_2;

public class GifLoopListener implements f_2 {

    public GifLoopListener(MyPetView view) {
    }

    @Override
    public boolean a(@Nullable r_2 e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, a dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException for any resource that is not a GifDrawable, so attach
        // this listener only to GIF loads.
        GifDrawable gifDrawable = (GifDrawable) resource;
        gifDrawable.d(1);
        // Each delivery adds one more callback to that drawable.
        gifDrawable.registerAnimationCallback(new GifLoopCallback(this));
        return false;
    }

}
