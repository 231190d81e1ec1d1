/*
 * Fragment counterpart of MvvmActivity: the binding is inflated in onCreateView, and the view
 * model, binding variable and observers are set up in onViewCreated. dataLoaded makes initData run
 * at most once per view. For lazy fragments it waits until the fragment is both resumed and not
 * hidden. Either onResume or onHiddenChanged can be that moment.
 */
package com.svkj.basemvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the data-bound fragments: inflates {@link #getLayoutId()} through data binding, hands the
 * view model to the binding under {@link #getBindingVariable()}, runs {@link #initView(View)} and
 * {@link #initListener()}, and {@link #initData()} at once or, when {@link #isLazyLoad()}, the first
 * time the fragment is shown.
 */
public abstract class MvvmFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public B binding;
    public VM viewModel;
    /**
     * Reset for each new view, so a recreated view loads its data again.
     */
    public boolean dataLoaded;

    public abstract int getLayoutId();

    /** The binding variable id (BR) that receives the view model. */
    public abstract int getBindingVariable();

    /** The fragment's view model, usually {@code createViewModel(X.class)}. */
    public abstract VM getViewModel();

    public boolean isLazyLoad() {
        return false;
    }

    public abstract void initView(View view);

    public void initData() {
    }

    public void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false, because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel();
        binding.setVariable(getBindingVariable(), viewModel);
        // Observers are tied to the view's lifecycle, so they are removed with the view and never
        // stack up when the fragment returns from the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (viewModel != null) {
            viewModel.uiEvents.toastLiveData.observe(getViewLifecycleOwner(), message -> {
                if (message != null) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
            // Closing goes to the host activity, not to the fragment alone.
            viewModel.uiEvents.finishLiveData.observe(getViewLifecycleOwner(), finish -> requireActivity().finish());
            viewModel.uiEvents.startActivityLiveData.observe(getViewLifecycleOwner(), this::startActivity);
        }
        // Reset before the hooks so each new view, including one recreated from the back stack,
        // can load again.
        dataLoaded = false;
        initView(view);
        initListener();
        if (!isLazyLoad()) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a lazy fragment that is first shown by becoming resumed, as in a pager.
        loadOnFirstShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so the first show after hide() is
        // caught here.
        loadOnFirstShow();
    }

    private void loadOnFirstShow() {
        // For example, a lazy fragment added hidden is resumed but still hidden, so its first load
        // waits for onHiddenChanged(false).
        if (isLazyLoad() && !dataLoaded && isResumed() && !isHidden()) {
            dataLoaded = true;
            initData();
        }
    }

    /** A view model of this fragment, made once and kept for its lifetime. */
    public <T extends BaseViewModel> T createViewModel(Class<T> cls) {
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(cls);
    }

}
