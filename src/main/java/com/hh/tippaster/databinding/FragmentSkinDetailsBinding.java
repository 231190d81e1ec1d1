/*
 * Holds the skin details page's info panel, preview and thumbnail images and video surface as
 * fields, plus a bindable SkinDetailsPageViewModel slot. FragmentSkinDetailsBindingImpl maps slots
 * 1 to 4 from the id map into this constructor in the same order, and writes viewModel under id 9.
 * The root itself, slot 0, gets no field here.
 */
package com.hh.tippaster.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hh.tippaster.ui.skin.SkinDetailsPageViewModel;

/**
 * Views of fragment_skin_details: the root, tagged layout/fragment_skin_details_0, holds
 * infoLayout (id info_layout), previewImage (id preview_image), thumbImage (id thumb_image),
 * videoView (id video_view).
 */
public abstract class FragmentSkinDetailsBinding extends ViewDataBinding {

    /**
     * Set it through setVariable with id 9 in the implementation.
     */
    @Bindable
    public SkinDetailsPageViewModel viewModel;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextureView videoView;

    /**
     * The argument order infoLayout, previewImage, thumbImage, videoView matches slots 1, 2, 3 and
     * 4, so reordering either side breaks the casts.
     */
    public FragmentSkinDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                      RelativeLayout infoLayout, ImageView previewImage, ImageView thumbImage, TextureView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.infoLayout = infoLayout;
        this.previewImage = previewImage;
        this.thumbImage = thumbImage;
        this.videoView = videoView;
    }
}
