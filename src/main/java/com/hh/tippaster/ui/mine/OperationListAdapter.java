/*
 * Binds MediaDetailsInfo items into grid cells whose look depends on the tab type and on each
 * item's own type, and gives each cell a click handler. convert is the hook BaseQuickAdapter calls
 * per row; it casts the item and passes it to bindItem.
 */
package com.hh.tippaster.ui.mine;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.List;

import app.ui.listener.SelectListener;
import com.hh.tippaster.ui.mine.actions.OperationItemClickListener;
import app.common.util.AdStatistics;

public class OperationListAdapter extends BaseQuickAdapter {

    /**
     * Tab type from the fragment; 3 is the download list, where every cell is drawn the same way.
     */
    public int type = 0;
    public SelectListener itemClickListener;

    public OperationListAdapter(RecyclerView mRecyclerView, int type, List dataItems, SelectListener itemClickListener) {
        super(mRecyclerView, R.layout.item_layout, dataItems);
        this.type = type;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position, boolean isShow) {
        bindItem(helper, (MediaDetailsInfo) item, position);
    }

    public void bindItem(BaseViewHolder holder, MediaDetailsInfo item, int position) {
        // Download cells hide both tags and use full opacity whatever the item type.
        if (type == 3){
            holder.setVisible(R.id.tag_video, false);
            holder.setVisible(R.id.tag_label, false);

            holder.getView(R.id.item_image).setAlpha(1.0f);
            AdStatistics.loadImage(context, 16,item.getImgUrl(), (ImageView) holder.getView(R.id.item_image));
        }else {
            // Other tabs style by item type. Type 2 shows the image plain; 3 loads visitUrl
            // instead of imgUrl, shows both tags and dims to 0.4; 4 loads imgUrl, shows only the
            // video tag and dims to 0.4. Each listed case sets the tags and alpha, so a recycled
            // cell does not carry them over from its last item.
            switch (item.getType()) {
                case 2:
                    AdStatistics.loadImage(context, 16,item.getImgUrl(), (ImageView) holder.getView(R.id.item_image));
                    holder.setVisible(R.id.tag_video, false);
                    holder.setVisible(R.id.tag_label, false);
                    holder.getView(R.id.item_image).setAlpha(1.0f);
                    break;
                case 3:
                    AdStatistics.loadImage(context, 16,item.getVisitUrl(), (ImageView) holder.getView(R.id.item_image));
                    holder.setVisible(R.id.tag_video, true);
                    holder.setVisible(R.id.tag_label, true);
                    holder.getView(R.id.item_image).setAlpha(0.4f);
                    break;
                case 4:
                    AdStatistics.loadImage(context, 16,item.getImgUrl(), (ImageView) holder.getView(R.id.item_image));
                    holder.setVisible(R.id.tag_video, true);
                    holder.setVisible(R.id.tag_label, false);
                    holder.getView(R.id.item_image).setAlpha(0.4f);
                    break;
                default:
                    // do nothing.
            }
        }
        // A new handler is made on every bind, holding this adapter and the position from that
        // bind.
        holder.getView(R.id.item_root).setOnClickListener(new OperationItemClickListener(this, position));
    }

}
