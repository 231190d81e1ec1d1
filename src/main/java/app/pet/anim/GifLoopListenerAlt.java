/*
 * Glide request listener that makes a loaded GIF play exactly once and attaches a
 * GifLoopCallbackAlt to it; the view argument is not kept.
 */
package app.pet.anim;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hh.tippaster.widget.MyPetView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GifLoopListenerAlt implements RequestListener {

    public GifLoopListenerAlt(MyPetView view) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Any resource that is not a GifDrawable makes this cast throw a ClassCastException.
        GifDrawable gifDrawable = (GifDrawable) resource;
        gifDrawable.setLoopCount(1);
        gifDrawable.registerAnimationCallback(new GifLoopCallbackAlt(this));
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }

}
