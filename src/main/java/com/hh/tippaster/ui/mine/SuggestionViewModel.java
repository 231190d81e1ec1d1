package com.hh.tippaster.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import com.hh.tippaster.ui.mine.actions.SubmitSuggestionAction;
import app.lib.mvvm.binding.command.ViewCommand;

public class SuggestionViewModel extends BaseViewModel {

	public ObservableField<String> content = new ObservableField<>();
	public ObservableField<String> contact = new ObservableField<>();
	/**
	 * The count starts at zero against a limit of 400 characters for content.
	 */
	public MutableLiveData<String> wordCount = new MutableLiveData<>("0/400");  // 内容的字数统计
	/**
	 * -1 means no issue type is chosen, the same value the adapter uses for no selection.
	 */
	public MutableLiveData<Integer> selectedIssue = new MutableLiveData<>(-1);  // 选中的问题类型

	/**
	 * Submission is handled by the action, which receives this model.
	 */
	public ViewCommand submitCommand = new ViewCommand<>(new SubmitSuggestionAction(this));

	public SuggestionViewModel(@NonNull Application application) {
		super(application);
	}
}
