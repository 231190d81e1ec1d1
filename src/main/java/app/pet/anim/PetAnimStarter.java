/*
 * Animation listener that chains animations: when the watched animation ends, it starts the stored
 * AnimationSet on the pet view's hintView.
 */
package app.pet.anim;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.hh.tippaster.widget.MyPetView;

public class PetAnimStarter implements Animation.AnimationListener {

    public final MyPetView petView;
    public final AnimationSet animationSet;

    public PetAnimStarter(MyPetView view, AnimationSet set) {
        this.petView = view;
        this.animationSet = set;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The watched animation and this set therefore run one after the other, never at the same
        // time.
        petView.hintView.startAnimation(animationSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
