/*
 * Keeps the feedback form and a SuggestionViewModel in step in both directions. Outward,
 * executeBindings writes the contact and content text from two ObservableFields, the word count
 * from a LiveData and the submit command, each under its own dirty mask. Inward, text watchers
 * installed on a full pass call two InverseBindingListeners, which copy each edit text back into
 * its field. A field change comes back through onFieldChange as local field 0, 1 or 2, sets its
 * bit and schedules another executeBindings. Typing in contentInput therefore writes
 * viewModel.content, and that value is then bound again.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the feedback screen. The contact and content edit texts write back to their
 * ObservableFields, submitText gets the submit command, and counterText shows wordCount.
 */
public class ActivitySuggestionBindingImpl extends ActivitySuggestionBinding {

  // view ids mapped to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131297089, 5);
    sViewsWithIds.put(2131297211, 6);
    sViewsWithIds.put(2131296488, 7);
    sViewsWithIds.put(2131297438, 8);
    sViewsWithIds.put(2131297439, 9);
    sViewsWithIds.put(2131296448, 10);
    sViewsWithIds.put(2131296447, 11);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener contentInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when contentInput's text changes once its watcher is installed. It stores the
        // current text in viewModel.content and does nothing if the view model or that field is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);
            // localize variables for thread safety
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel
            com.hh.tippaster.ui.mine.SuggestionViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContent = viewModel.content;
                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {




                    // ObservableField.set notifies only when the value differs. That notification
                    // is what sets dirty bit 0x2 for the next pass.
                    viewModelContent.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener contactInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the content listener for contactInput and viewModel.contact, whose change sets
        // dirty bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.contact.get()
            //         is viewModel.contact.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contactInput);
            // localize variables for thread safety
            // viewModel.contact != null
            boolean viewModelContactJavaLangObjectNull = false;
            // viewModel
            com.hh.tippaster.ui.mine.SuggestionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contact
            androidx.databinding.ObservableField<java.lang.String> viewModelContact = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContact = viewModel.contact;
                viewModelContactJavaLangObjectNull = (viewModelContact) != (null);
                if (viewModelContactJavaLangObjectNull) {




                    viewModelContact.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

  public ActivitySuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 12 slots, and the id table fills slots 5 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ActivitySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 matches contact (0), content (1) and wordCount (2). Slot 11 goes to
    // the imageGrid parameter and slot 10 to issueGrid. contactInput is slot 3, contentInput slot
    // 2, submitText slot 4 and counterText slot 1.
    super(bindingComponent, root, 3
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[2]
      , (com.hh.tippaster.widget.MyGridView) bindings[11]
      , (com.hh.tippaster.widget.MyGridView) bindings[10]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    // Tags are cleared on the root and on the four views that executeBindings writes to.
    this.contactInput.setTag(null);
    this.contentInput.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.submitText.setTag(null);
    this.counterText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every mask, and it is the only bit that installs the text watchers, so each
        // invalidateAll installs them again.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the binding variable id of the view model
    if (13 == variableId) {
      // A null view model writes null text to both edit texts and to counterText and passes a null
      // command. The inverse listeners then ignore input.
      this.mViewModel = (com.hh.tippaster.ui.mine.SuggestionViewModel) variable;
      synchronized(this) {
        // 0x8 is in the masks 0x19, 0x18, 0x1a and 0x1c, so every outward binding runs. The
        // watcher setup does not run, because it needs 0x10.
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local ids follow the registrations in executeBindings: 0 is contact, 1 is content and 2
    // is wordCount.
    switch (localFieldId) {
      case 0 :
        return onContactFieldChanged(fieldId);
      case 1 :
        return onContentFieldChanged(fieldId);
      case 2 :
        return onWordCountChanged(fieldId);
    }
    return false;
  }
  /**
   * For field id 0, this sets 0x1, which matches only 0x19, so contactInput's text is the only
   * view rewritten.
   */
  public final boolean onContactFieldChanged(int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * For field id 0, this sets 0x2, which matches only 0x1a, so contentInput's text is the only
   * view rewritten.
   */
  public final boolean onContentFieldChanged(int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Local field 2 is viewModel.wordCount, so bit 0x4 refreshes only counterText.
   */
  public final boolean onWordCountChanged(int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Reading and clearing the bits in one locked step means a set() made by a listener during
    // this pass schedules a new pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelWordCountGetValue = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelContact = null;
    java.lang.String viewModelContactGet = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelSubmitCommand = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWordCount = null;
    com.hh.tippaster.ui.mine.SuggestionViewModel viewModel = mViewModel;
    java.lang.String viewModelContentGet = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is contact (0x1) | viewModel (0x8) | full (0x10). For example, a content change
        // gives 0x2, which matches only 0x1a, so contactInput is left untouched while contentInput
        // gets the new value.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.contact;
                }
                // Registering local field 0 on every matching pass moves the observer to whichever
                // ObservableField the view model holds now. Null drops the observer.
                updateRegistration(0, viewModelContact);


                if (viewModelContact != null) {
                    // read viewModel.contact.get()
                    viewModelContactGet = viewModelContact.get();
                }
        }
        // The command is read only for 0x18, meaning a new view model or a full rebind. Field
        // changes never rebind it.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Local field 1 follows the current content field in the same way that field 0
                // follows contact.
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
        }
        // 0x1c = wordCount (0x4) | viewModel | full rebind. A null LiveData or a null value leaves
        // counterText with null text.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.wordCount
                    viewModelWordCount = viewModel.wordCount;
                }
                // The wordCount LiveData is observed only once a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(2, viewModelWordCount);


                if (viewModelWordCount != null) {
                    // read viewModel.wordCount.getValue()
                    viewModelWordCountGetValue = viewModelWordCount.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactInput, viewModelContactGet);
    }
    // Only a full rebind (0x10) reaches this block, so the watchers are not reinstalled when a
    // field or the view model changes.
    if ((dirtyFlags & 0x10L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactInputandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // A null field, or a null viewModel, writes null text to contentInput.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, viewModelContentGet);
    }
    // submitText takes the submit command, and the word count text goes to counterText below.
    if ((dirtyFlags & 0x18L) != 0) {
        app.common.util.AdStatistics.bindCommand(this.submitText, viewModelSubmitCommand, false);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, viewModelWordCountGetValue);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.contact
      flag 1 (0x2L): viewModel.content
      flag 2 (0x4L): viewModel.wordCount
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
