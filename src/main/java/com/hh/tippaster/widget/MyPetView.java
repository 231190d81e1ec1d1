/*
 * Builds a pet badge inside a RelativeLayout. setupPet stores the index and sizes and adds a
 * black, outline-clipped bar as the first child. It then uses resourceIndex to choose what goes
 * into or beside the bar: a layout inflated from pet_layout_choose with two GIFs, a tab layout
 * with a charge label and a hint animation, or a pet ImageView filled by Glide or
 * AdStatistics.loadPetImage. Tapping the bar shows or hides that pet image. loadPetGif needs
 * resourceIndex and petImage, which setupPet sets, and setCharge needs the views that only the tab
 * layout assigns.
 */
package com.hh.tippaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hh.tippaster.R;

import helper.ApiHelper;
import app.common.util.AdStatistics;
import app.pet.anim.GifLoopListener;
import app.pet.anim.GifLoopListenerAlt;
import app.pet.anim.PetAnimStarter;
import app.pet.anim.PetAnimStarterAlt;
import app.pet.anim.PetSaveCallback;
import app.pet.anim.RoundOutlineProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MyPetView extends RelativeLayout {
    /**
     * The bar, sized petWidth by petHeight; every setupPet call creates and adds a new one.
     */
    public LinearLayout container;
    public LayoutParams containerParams;
    /**
     * Stays null until setupPet runs with an index from 0 to 11; the click handler checks for
     * null.
     */
    public ImageView petImage;
    public LayoutParams petImageParams;
    public TextView chargeText;
    /**
     * progressView, chargeText and hintView are assigned only by the -2 tab layout.
     */
    public View progressView;
    public ImageView chooseView;
    public ImageView hintView;
    public ImageView logoView;
    /**
     * Chooses the branch in setupPet and builds the resource names pet_<index>_0 (animated) and
     * pet_<index> (still).
     */
    public int resourceIndex;
    /**
     * Used directly as layout sizes, so these values and the ones setupPet passes in are pixels.
     */
    public int petWidth =124;
    public int petHeight =28;

    public MyPetView(Context context) {
        super(context);
    }

    public MyPetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads pet_<index>_0 as a GIF into petImage. It must run after setupPet, because petImage is
     * null before then.
     */
    public final void loadPetGif() {
        Glide.with(getContext()).asGif().load(AdStatistics.getResourceId("pet_" + this.resourceIndex + "_0")).listener(new PetGifListener(this)).into(this.petImage);
    }

    /**
     * Plays the pet's GIF once, then PetSaveCallback swaps in the still "pet_<index>".
     */
    public static class PetGifListener implements RequestListener {
        public final MyPetView petView;

        public PetGifListener(MyPetView petView) {
            this.petView = petView;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Glide passes a GifDrawable here because the request was built with asGif.
            GifDrawable drawable = (GifDrawable) resource;
            // Playing only one loop lets the animation end, so the callback registered next can
            // run.
            drawable.setLoopCount(1);
            drawable.registerAnimationCallback(new PetSaveCallback(this));
            // Returning false lets Glide put the drawable into the ImageView as usual.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
            // Returning false leaves the failure to Glide's normal handling; these requests set no
            // error drawable.
            return false;
        }
    }

    /**
     * Every call adds more children to this layout without removing earlier ones. All sizes and
     * offsets are in pixels.
     */
    public void setupPet(int resourceIndex, int petWidth, int petHeight, int xOffset,int yOffset) {
        this.resourceIndex =resourceIndex;
        this.petWidth = petWidth;
        this.petHeight = petHeight;
        System.out.println("加载resourceIndex:"+resourceIndex);

        this.container = new LinearLayout(getContext());

        this.containerParams = new LayoutParams(this.petWidth, this.petHeight);

        this.container.setGravity(Gravity.CENTER_VERTICAL);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setLayoutParams(this.containerParams);
        this.container.setBackgroundColor(Color.parseColor("#000000"));
        // The outline from RoundOutlineProvider, built with petHeight, together with clipping,
        // keeps the bar's children inside that shape.
        container.setOutlineProvider(new RoundOutlineProvider(this.petHeight));
        container.setClipToOutline(true);
        // The bar is added before the pet image, so the image draws on top of it where they
        // overlap.
        addView(this.container);
        // -1 and -2 fill the bar with inflated layouts. Indexes 0 to 11 add a pet image to this
        // RelativeLayout itself, not to the bar. Any other value leaves the bar empty and petImage
        // unset.
        switch (resourceIndex) {
            case -1:
                // Inflating with a null parent ignores the XML root's layout attributes, so the
                // bar gives it default LinearLayout params.
                View gifLayout = LayoutInflater.from(getContext()).inflate(R.layout.pet_layout_choose, null);
                logoView = gifLayout.findViewById(R.id.logo);
                chooseView = gifLayout.findViewById(R.id.choose);
                ImageView pasterBt = gifLayout.findViewById(R.id.paster_bt);
                container.addView(gifLayout);
                // Each GIF gets its own listener instance that is built with this view.
                Glide.with(getContext()).asGif().load(AdStatistics.getResourceId("listener_logo"))
                        .listener(new GifLoopListener(this))
                        .into(logoView);

                Glide.with(getContext()).asGif().load(AdStatistics.getResourceId("listener_choose"))
                        .listener(new GifLoopListenerAlt(this))
                        .into(chooseView);
                break;

            case 0:
                this.petImage = new ImageView(getContext());
                this.petImageParams = new LayoutParams(this.petWidth, this.petHeight);
                this.petImage.setLayoutParams(this.petImageParams);
                // The margin is set after setLayoutParams, but on the same params object, so it
                // still applies and puts the image just below the bar.
                this.petImageParams.topMargin = this.petHeight;

                addView(this.petImage);
                loadPetGif();
                break;

            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
                this.petImage = new ImageView(getContext());
                // The height wraps, so it follows the loaded GIF.
                this.petImageParams = new LayoutParams(this.petWidth, LayoutParams.WRAP_CONTENT);
                this.petImageParams.topMargin = this.petHeight;
                this.petImage.setLayoutParams(this.petImageParams);
                // 10dp of padding on each side shrinks the picture inside its petWidth-wide box.
                this.petImage.setPadding(ApiHelper.dp2px(getContext(),10), 0, ApiHelper.dp2px(getContext(),10), 0);

                addView(petImage);
                loadPetGif();
                break;

            case 4:

                this.petImage = new ImageView(getContext());
                this.petImageParams = new LayoutParams(ApiHelper.dp2px(getContext(),100), ApiHelper.dp2px(getContext(),100));
                // The image is 100dp wide, so a left edge at petWidth minus 50dp puts its center
                // on the bar's right edge.
                this.petImageParams.leftMargin=this.petWidth-ApiHelper.dp2px(getContext(),50);
                // Centers the image vertically on the bar, then shifts it by yOffset. For example,
                // petHeight 60px and 100dp = 200px give (60 - 200) / 2 = -70px, so the image
                // reaches above the bar.
                this.petImageParams.topMargin=(this.petHeight-ApiHelper.dp2px(getContext(),100))/2+yOffset;

                this.petImage.setLayoutParams(this.petImageParams);

                addView(this.petImage);
                loadPetGif();
                break;

            case 8:
                this.petImage = new ImageView(getContext());
                this.petImageParams = new LayoutParams(this.petWidth, this.petHeight);
                this.petImage.setLayoutParams(this.petImageParams);


                addView(this.petImage);
                // No margin is set, so this still image starts at the top-left corner, over the
                // bar.
                AdStatistics.loadPetImage(getContext(),AdStatistics.getResourceId("pet_" + this.resourceIndex),this.petImage);
                break;
            case 11:
                 this.petImage = new ImageView(getContext());
                 this.petImageParams = new LayoutParams(this.petWidth, ApiHelper.dp2px(getContext(),100));
                 this.petImage.setLayoutParams(this.petImageParams);
                addView(this.petImage );
                AdStatistics.loadPetImage(getContext(),AdStatistics.getResourceId("pet_" + this.resourceIndex),this.petImage);
                break;

            case -2:
                View tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.pet_layout_tab, null);
                chargeText = tabLayout.findViewById(R.id.charge);
                ImageView chargeAlt = tabLayout.findViewById(R.id.paster_bt);
                hintView = tabLayout.findViewById(R.id.view_tab_hint);
                progressView = tabLayout.findViewById(R.id.view_progress);
                container.addView(tabLayout);

                // Both scales pivot on the hint's center, so the hint grows out of its middle and
                // shrinks back into it.
                ScaleAnimation inScale =new ScaleAnimation(0.0F,1.0F,0.0F,1.0F, Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
                AlphaAnimation inAlpha=new AlphaAnimation(0.0F,1.0F);
                ScaleAnimation outScale =new ScaleAnimation(1.0F,0.0F,1.0F,0.0F,Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
                AlphaAnimation outAlpha=new AlphaAnimation(1.0F,0.0F);
                // Passing true makes every animation in the set share one interpolator.
                AnimationSet inSet =new AnimationSet(true);
                inSet.addAnimation(inScale);
                inSet.addAnimation(inAlpha);
                // Each set runs 800ms after a 200ms delay, and fill-after keeps its last frame on
                // screen.
                inSet.setDuration(800);
                inSet.setFillAfter(true);
                inSet.setRepeatCount(1);
                inSet.setStartOffset(200);
                AnimationSet outSet =new AnimationSet(true);
                outSet.addAnimation(outScale);
                outSet.addAnimation(outAlpha);
                outSet.setDuration(800);
                outSet.setFillAfter(true);
                outSet.setRepeatCount(1);
                outSet.setStartOffset(200);
                // Each set's listener receives the other set, which ties the fade-in and the
                // fade-out together.
                inSet.setAnimationListener(new PetAnimStarter(this,outSet));
                outSet.setAnimationListener(new PetAnimStarterAlt(this,inSet));
                // Only the fade-in starts here; the listener pair handles whatever follows.
                hintView.startAnimation(inSet);
                break;
            default:
                break;
        }
        // Tapping the bar shows or hides the pet image
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView image = MyPetView.this.petImage;
                // This is null for -1, -2 and unmatched indexes, where no pet image is created.
                if (image == null) {
                    return;
                }
                if (image.getVisibility() == View.VISIBLE) {
                    MyPetView.this.petImage.setVisibility(View.GONE);
                } else {
                    MyPetView.this.petImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * progressView must be set first, and only setupPet with -2 sets it.
     */
    public void setCharge(int value) {

        if (chargeText != null) {
            chargeText.setText(value + "%");
        }
        // Scales X from value/100 up to full width with the pivot on the left edge, so the bar
        // grows to the right; Y stays at 1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(value / 100f, 1, 1f, 1f,  Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        // Integer math multiplies before dividing. Value 50 gives 160000 / 100 = 1600ms, and value
        // 0 gives 0ms.
        scaleAnimation.setDuration(value*3200/100);
        // The animation restarts from value/100 forever until another one replaces it.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        progressView.startAnimation(scaleAnimation);

    }

}
