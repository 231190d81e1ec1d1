/*
 * Base view model that turns its requests into LiveData events. It posts a value, and the screen's
 * observer turns it into a toast, finish() or startActivity.
 */
package com.svkj.basemvvm.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the app's view models. What the view model asks of its screen (a toast, closing it,
 * opening another screen) goes through {@link #uiEvents}, which MvvmActivity / MvvmFragment observe.
 */
public class BaseViewModel extends AndroidViewModel {

    public final UiEvents uiEvents = new UiEvents();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Closes the screen that shows this view model. */
    public void finish() {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        uiEvents.finishLiveData.postValue(true);
    }

    /** Opens {@code cls} from the screen that shows this view model, with {@code extras} when given. */
    public void startActivity(Class<?> cls, Bundle extras) {
        // The intent is built on the application context but started by the observing screen, so
        // it needs no new-task flag.
        Intent intent = new Intent(getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        uiEvents.startActivityLiveData.postValue(intent);
    }

    public static class UiEvents {
        /**
         * Only the screen observes this, and a null message shows no toast.
         */
        public final MutableLiveData<String> toastLiveData = new MutableLiveData<>();
        public final MutableLiveData<Boolean> finishLiveData = new MutableLiveData<>();
        public final MutableLiveData<Intent> startActivityLiveData = new MutableLiveData<>();
    }
}
