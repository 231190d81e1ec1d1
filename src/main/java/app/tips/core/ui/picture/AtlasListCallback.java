/*
 * A ResultCallback for the atlas list request. onSuccess expects a JSONArray, parses each element
 * into AtlasData and publishes the list to the view model's atlasListData. Errors are ignored.
 */
package app.tips.core.ui.picture;

import com.hh.tippaster.bean.AtlasData;
import com.hh.tippaster.ui.picture.PicturesViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.net.interceptor.ResultCallback;
import helper.ApiHelper;

/**
 * Turns the atlas list reply (a JSON array of categories) into atlasListData, as
 * HomeTabListCallback does for the home tabs.
 */
public class AtlasListCallback implements ResultCallback {
    public final PicturesViewModel viewModel;

    public AtlasListCallback(PicturesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        // A result of any other type throws ClassCastException here. A null result publishes
        // nothing, so atlasListData keeps its old value.
        JSONArray data = (JSONArray) obj;
        if (data != null) {
            ArrayList<AtlasData> atlasList = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                try {
                    // Each element is turned back into text and parsed on its own. Entries that
                    // parse to null are skipped, and a JSONException loses only that one entry.
                    AtlasData atlas = ApiHelper.fromJson(data.get(i).toString(), AtlasData.class);
                    if (atlas != null) {
                        atlasList.add(atlas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An empty array still publishes an empty list.
            viewModel.atlasListData.setValue(atlasList);
        }
    }

    @Override
    public void onError(String code, String msg, String originData) {
    }
}
