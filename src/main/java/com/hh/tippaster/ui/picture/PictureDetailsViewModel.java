/*
 * Holds the detail page's observable state, which PictureDetailsActivity fills and observes: like,
 * praise and download flags for the current item, the title, the current index and the item list.
 * praiseCommand and likeCommand pass this model to their actions.
 */
package com.hh.tippaster.ui.picture;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.bean.MediaDetailsInfo;
import com.svkj.basemvvm.base.BaseViewModel;

import java.util.ArrayList;

import app.picture.callback.PicturePraiseAction;
import app.picture.callback.PictureLikeAction;
import app.lib.mvvm.binding.command.ViewCommand;

public class PictureDetailsViewModel extends BaseViewModel {

	public MutableLiveData<Boolean> isLiked = new MutableLiveData<>(false);
	public MutableLiveData<Boolean> isPraised = new MutableLiveData<>(false);
	/**
	 * refreshState sets this to false when the current image already exists in the camera folder.
	 */
	public MutableLiveData<Boolean> downloadable = new MutableLiveData<>(true);
	public MutableLiveData<String> title = new MutableLiveData<>();   //页面标题
	/**
	 * Empty until the activity sets it from the Intent; it is updated again on each page change.
	 */
	public MutableLiveData<Integer> currentPosition = new MutableLiveData<>();
	public MutableLiveData<ArrayList<MediaDetailsInfo>> mediaListData = new MutableLiveData<>();

	/**
	 * The back command only closes the page.
	 */
	public ViewCommand backCommand = new ViewCommand<>(this::finish);
	public ViewCommand praiseCommand = new ViewCommand<>(new PicturePraiseAction(this));
	public ViewCommand likeCommand = new ViewCommand<>(new PictureLikeAction(this));

	public PictureDetailsViewModel(@NonNull Application application) {
		super(application);
	}
}
