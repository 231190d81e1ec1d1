/*
 * Opens the picture details screen when an atlas item is selected, passing the atlas's whole list
 * and the chosen index so the screen starts on that picture.
 */
package app.picture.callback;

import com.hh.tippaster.bean.AtlasData;
import com.hh.tippaster.ui.picture.PictureDetailsActivity;
import com.hh.tippaster.ui.picture.PicturesAdapter;

import app.ui.listener.SelectListener;

public class PictureAtlasItemListener implements SelectListener {
    public final PicturesAdapter adapter;
    public final AtlasData atlasData;

    public PictureAtlasItemListener(PicturesAdapter adapter, AtlasData atlasData) {
        this.adapter = adapter;
        this.atlasData = atlasData;
    }

    @Override
    public void onSelected(int position) {
        PictureDetailsActivity.start(adapter.context, atlasData.getList(), position, false);
    }
}
