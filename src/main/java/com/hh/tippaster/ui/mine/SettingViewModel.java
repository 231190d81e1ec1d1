/*
 * Backs the settings screen with a push flag and four commands. pushStatus starts from the
 * pushStatus value in the JUZHEN_Account_DATA preferences, true when missing. clearCacheCommand
 * runs clearCache, which empties both cache folders and posts a toast; the other three commands
 * wrap action classes given this view model.
 */
package com.hh.tippaster.ui.mine;

import android.app.Application;
import android.content.Context;

import java.io.File;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.lib.mvvm.binding.command.ViewCommand;
import com.hh.tippaster.ui.mine.actions.OpenAgreementAction;
import com.hh.tippaster.ui.mine.actions.OpenPrivacyAction;
import com.hh.tippaster.ui.mine.actions.TogglePushAction;

public class SettingViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> pushStatus = new MutableLiveData<>();
    public SettingViewModel(@NonNull Application application) {
        super(application);
        pushStatus.setValue(application.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getBoolean("pushStatus", true));
    }

    public ViewCommand clearCacheCommand = new ViewCommand<>(this::clearCache);
    public ViewCommand privacyCommand = new ViewCommand<>(new OpenPrivacyAction(this));
    public ViewCommand agreementCommand = new ViewCommand<>(new OpenAgreementAction(this));
    public ViewCommand togglePushCommand = new ViewCommand<>(new TogglePushAction(this));

    /**
     * Deletes what the app keeps in its cache folders (internal and external) and tells the user.
     */
    public void clearCache() {
        // The external cache folder can be null, e.g. when shared storage is unavailable, and
        // deleteContents skips a null folder. The folders themselves stay; only their contents go.
        deleteContents(getApplication().getCacheDir());
        deleteContents(getApplication().getExternalCacheDir());
        // postValue lets the toast text be sent from any thread.
        uiEvents.toastLiveData.postValue("缓存已清除");
    }

    /**
     * Empties dir depth first, because a directory can only be deleted once it is empty. For a
     * plain file listFiles returns null, which ends the recursion; e.g. cache/a/b.txt deletes
     * b.txt and then a.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }
}
