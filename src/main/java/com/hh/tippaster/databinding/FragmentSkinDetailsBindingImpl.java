/*
 * Connects the skin details layout to SkinDetailsPageViewModel. Construction maps five slots,
 * clears the root's tag and sets the full-rebind bit. setVariable stores the model under id 9 and
 * ORs in 0x1, and each path requests a rebind. executeBindings resets the flags under the lock and
 * writes nothing to the info panel, images or video surface.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hh.tippaster.R;
import com.hh.tippaster.ui.skin.SkinDetailsPageViewModel;

public class FragmentSkinDetailsBindingImpl extends FragmentSkinDetailsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // bits: 0x1 viewModel, 0x2 rebind everything
    public long dirtyFlags = -1L;

    public FragmentSkinDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root (found by its tag, which the constructor clears); slots 1..4 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private FragmentSkinDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: the layout observes no LiveData.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextureView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The root gets this binding's tag only after slot 0's tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.info_layout, 1);
        viewIdMap.put(R.id.preview_image, 2);
        viewIdMap.put(R.id.thumb_image, 3);
        viewIdMap.put(R.id.video_view, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than merges the flags: whatever was set before, the result is 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings first runs, since the field starts at -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 9 is the viewModel. Any other id is left unhandled and returns false.
        if (9 == variableId) {
            viewModel = (SkinDetailsPageViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Listeners of property 9 hear of the new model before the rebind request.
            notifyPropertyChanged(9);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears both the view-model bit and the full-rebind bit at once.
            dirtyFlags = 0;
        }
    }
}
