package com.svkj.basemvvm.base;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the data-bound screens: inflates {@link #getLayoutId()} through data binding, hands the
 * view model to the binding under {@link #getBindingVariable()}, then runs the screen's hooks.
 */
public abstract class MvvmActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public B binding;
    public VM viewModel;

    public abstract int getLayoutId();

    /** The binding variable id (BR) that receives the view model. */
    public abstract int getBindingVariable();

    /** The screen's view model, usually {@code createViewModel(X.class)}. */
    public abstract VM getViewModel();

    public boolean isFullScreen() {
        return false;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = getViewModel();
        binding.setVariable(getBindingVariable(), viewModel);
        binding.setLifecycleOwner(this);
        if (viewModel != null) {
            viewModel.uiEvents.toastLiveData.observe(this, message -> {
                if (message != null) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            });
            viewModel.uiEvents.finishLiveData.observe(this, finish -> finish());
            viewModel.uiEvents.startActivityLiveData.observe(this, this::startActivity);
        }
        initView();
        initListener();
        initData();
    }

    /** A view model of this screen, made once and kept for its lifetime. */
    public <T extends BaseViewModel> T createViewModel(Class<T> cls) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(cls);
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

}
