/*
 * Runs the feedback form: a back control that finishes, a grid of issue choices, and a text field
 * with a character counter. The chosen issue is kept in two places: SuggestionChooseAdapter for
 * drawing and the view model's selectedIssue. The counter comes from the length of the view
 * model's content.
 */
package com.hh.tippaster.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.hh.tippaster.R;
import com.hh.tippaster.databinding.ActivitySuggestionBinding;
import com.svkj.basemvvm.base.MvvmActivity;

public class SuggestionActivity extends MvvmActivity<ActivitySuggestionBinding, SuggestionViewModel> {
    public SuggestionChooseAdapter chooseAdapter;

    @Override
    public int getBindingVariable() {
        return 13;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public SuggestionViewModel getViewModel() {
        return createViewModel(SuggestionViewModel.class);
    }

    @Override
    public void initView() {
        binding.titleText.setText("意见或建议");
        binding.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chooseAdapter = new SuggestionChooseAdapter(this);
        binding.issueGrid.setAdapter(chooseAdapter);
        binding.issueGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter stores the chosen position and notifyDataSetChanged redraws every
                // cell against it; the view model gets the same index.
                chooseAdapter.selectedPosition = position;
                chooseAdapter.notifyDataSetChanged();
                getViewModel().selectedIssue.setValue(position);
            }
        });

        binding.contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged reacts, so the counter is computed after the edit is already
            // in the field.
            @Override
            public void afterTextChanged(Editable s) {
                // The count is the length of the view model's content, which the binding keeps equal
                // to this field's text. For example, 12 characters give "12/400", and null or empty
                // content gives "0/400".
                getViewModel().wordCount.setValue(TextUtils.isEmpty(getViewModel().content.get()) ? "0/400" : getViewModel().content.get().length() + "/400");
            }
        });
    }

    @Override
    public void initListener() {

    }
}
