package app.pet.anim;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hh.tippaster.widget.MyPetView;

import m.e.a.n.a;
import m.e.a.n.q.r_2;
import m.e.a.r.f_2;
import m.e.a.r.k.h_2;

public class GifLoopListenerAlt implements f_2 {

    public GifLoopListenerAlt(MyPetView view) {
    }

    @Override
    public boolean a(@Nullable r_2 e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, a dataSource, boolean isFirstResource) {
        // Any resource that is not a GifDrawable makes this cast throw ClassCastException, so use
        // this listener for GIF loads only.
        GifDrawable gifDrawable = (GifDrawable) resource;
        gifDrawable.d(1);
        // Every delivered resource gets its own new callback.
        gifDrawable.registerAnimationCallback(new GifLoopCallbackAlt(this));
        return false;
    }

}
