/*
 * Animation callback whose constructor discards its listener argument and whose onAnimationEnd
 * does nothing.
 */
package app.pet.anim;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class GifLoopCallback extends Animatable2Compat.AnimationCallback {

    public GifLoopCallback(GifLoopListener petGifLoopListener) {
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {

    }
}
