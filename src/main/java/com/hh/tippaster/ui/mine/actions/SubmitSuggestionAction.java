/*
 * Checks the suggestion form before sending it. An empty content field, or else an empty contact
 * field, posts a prompt toast and stops. Only when both have text does it post a thanks toast and
 * call submitSuggestion.
 */
package com.hh.tippaster.ui.mine.actions;

import android.text.TextUtils;

import com.hh.tippaster.ui.mine.SuggestionViewModel;

import app.binding.command.ActionCallable;

public final class SubmitSuggestionAction implements ActionCallable {
    public final SuggestionViewModel viewModel;

    @Override
    public final void call() {
        // TextUtils.isEmpty treats null and "" alike, so an untouched field fails too. Content is
        // checked first, so with both fields empty only the content prompt appears.
        if (TextUtils.isEmpty(viewModel.content.get())) {
            viewModel.uiEvents.toastLiveData.postValue("请填写意见或建议");
        } else {
            if (TextUtils.isEmpty(viewModel.contact.get())) {
                viewModel.uiEvents.toastLiveData.postValue("请填写您的联系方式");
            } else {
                // The thanks toast is posted before the submit call, so it appears whatever the
                // submission's outcome.
                viewModel.uiEvents.toastLiveData.postValue("感谢您的建议！我们会及时查阅并改进！");
                viewModel.submitSuggestion();
            }
        }
    }

    public SubmitSuggestionAction(SuggestionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
