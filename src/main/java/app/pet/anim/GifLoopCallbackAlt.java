/*
 * Animation callback whose constructor ignores its GifLoopListenerAlt argument and whose
 * animation-end handler is empty.
 */
package app.pet.anim;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class GifLoopCallbackAlt extends Animatable2Compat.AnimationCallback {

    public GifLoopCallbackAlt(GifLoopListenerAlt petGifLoopListener) {
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {

    }
}
