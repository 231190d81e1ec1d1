/*
 * When the watched GIF animation ends, it looks up a resource id named from the pet view's
 * resourceIndex and loads that image into the view's petImage.
 */
package app.pet.anim;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.common.util.AdStatistics;

import com.hh.tippaster.widget.MyPetView;

public class PetSaveCallback extends Animatable2Compat.AnimationCallback {

    public final MyPetView.PetGifListener holder;

    public PetSaveCallback(MyPetView.PetGifListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        // 动画结束后加载宠物图片
        int idleId = AdStatistics.getResourceId("pet_" + holder.petView.resourceIndex);
        AdStatistics.loadPetImage(holder.petView.getContext(), idleId, holder.petView.petImage);
    }
}
