/*
 * Supplies rows for a fixed list of feedback issue types. Each row shows its label, a check mark
 * only on the row at selectedPosition, and a separator under every row except the last. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.hh.tippaster.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.tippaster.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SuggestionChooseAdapter extends BaseAdapter {

	public ArrayList<String> issueTypes = new ArrayList<>(Arrays.asList("闪退", "界面显示异常", "识别不了", "卡顿", "其他"));
	/**
	 * -1 matches no index, so with this default no check mark is shown.
	 */
	public int selectedPosition = -1;  // 选中的位置
	public Context context;

	public SuggestionChooseAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return issueTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and bound only once. Later calls reuse the holder stored as its
		// tag, which is why every view state below is set on each call and not only on creation.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate( R.layout.item_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(issueTypes.get(position));
		holder.img_choose.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
		// 最后一个不显示底部分隔线
		holder.bottomLine.setVisibility(position == (issueTypes.size() - 1) ? View.GONE : View.VISIBLE);

		return convertView;
	}

	public class ViewHolder {
		@BindView(R.id.textView)
		public TextView textView;
		@BindView(R.id.img_choose)
		public ImageView img_choose;
		@BindView(R.id.bottomLine)
		public View bottomLine;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
