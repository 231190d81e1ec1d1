/*
 * Holds the feedback form's state: the content and contact text, a word-count label and the chosen
 * issue index. submitCommand runs SubmitSuggestionAction with this model.
 */
package com.hh.tippaster.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import com.svkj.basemvvm.base.BaseViewModel;

import com.hh.tippaster.ui.mine.actions.SubmitSuggestionAction;
import app.net.DefaultStickerClient;
import helper.ApiHelper;
import app.lib.mvvm.binding.command.ViewCommand;

public class SuggestionViewModel extends BaseViewModel {

	public ObservableField<String> content = new ObservableField<>();
	public ObservableField<String> contact = new ObservableField<>();
	public MutableLiveData<String> wordCount = new MutableLiveData<>("0/400");  // 内容的字数统计
	/**
	 * This stays -1 until a type is chosen. submitSuggestion sends whatever value is here, so -1
	 * reaches the request if nothing was picked.
	 */
	public MutableLiveData<Integer> selectedIssue = new MutableLiveData<>(-1);  // 选中的问题类型

	public ViewCommand submitCommand = new ViewCommand<>(new SubmitSuggestionAction(this));

	public SuggestionViewModel(@NonNull Application application) {
		super(application);
	}

	/**
	 * Sends the content, contact and chosen issue type to the server without waiting for the result,
	 * then closes the form.
	 */
	public void submitSuggestion() {
		// The keys are the request field names. Values are read at call time, so edits made after
		// this point are not sent.
		HashMap<String, Object> params = new HashMap<>();
		params.put("content", content.get());
		params.put("contact", contact.get());
		params.put("issueType", selectedIssue.getValue());
		ApiHelper.request(DefaultStickerClient.getService().addSuggestion(ApiHelper.toRequestBody(params)), null, null);
		finish();
	}
}
