/*
 * Holds the skin details screen's shared state as LiveData: the current item's like and praise
 * flags, the pager position, and the media list and type. SkinDetailsActivity fills these in
 * initView and observes the flags.
 */
package com.hh.tippaster.ui.skin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.bean.MediaDetailsInfo;
import com.svkj.basemvvm.base.BaseViewModel;

import java.util.ArrayList;

import app.skin.callback.SkinLikeAction;
import app.skin.callback.SkinPraiseAction;
import app.lib.mvvm.binding.command.ViewCommand;

public class SkinDetailsViewModel extends BaseViewModel {
    /**
     * Both flags start false until loadCurrentState copies in the current item's values.
     */
    public MutableLiveData<Boolean> isLike = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isPraise = new MutableLiveData<>(false);
    /**
     * Starts at 0. The activity's observers index mediaList with it, so it must stay inside the
     * list.
     */
    public MutableLiveData<Integer> position = new MutableLiveData<>(0);
    public MutableLiveData<ArrayList<MediaDetailsInfo>> mediaList = new MutableLiveData<>();
    public MutableLiveData<Integer> mediaType = new MutableLiveData<>();

    /**
     * likeCommand wraps SkinLikeAction and praiseCommand SkinPraiseAction (the buttons showing isLike
     * and isPraise); backCommand, bound to the back control, calls finish().
     */
    public ViewCommand likeCommand = new ViewCommand<>(new SkinLikeAction(this));
    public ViewCommand praiseCommand = new ViewCommand<>(new SkinPraiseAction(this));
    public ViewCommand backCommand = new ViewCommand<>(this::finish);

    public SkinDetailsViewModel(@NonNull Application application) {
        super(application);

    }
}
