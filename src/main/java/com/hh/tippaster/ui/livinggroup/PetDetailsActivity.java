/*
 * Lets the user size, place and switch on one floating item: a pet when resourceIndex is 0 or
 * more, the listener notify bar when it is -1, and the charge notify bar for any other value.
 * onCreate reads the index from the launch intent and starts the preview locationView at 124 x 28
 * dp, centred horizontally and 100 dp from the top. SeekBarListener then rewrites the shared size,
 * margin and range fields and the view's layout params as the bars move. clickView hands those
 * same fields to the preview screen or to saveLocation, and the switch stores its state per kind
 * and broadcasts a show or hide action.
 */
package com.hh.tippaster.ui.livinggroup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.PetHistoryInfo;

import helper.ApiHelper;

import java.util.List;

import app.ads.InterstitialAdHelper;
import app.common.util.AdStatistics;
import app.common.util.AccountPrefs;
import app.pet.anim.RoundOutlineProvider;

public class PetDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.img_resource)
    public ImageView img_resource;
    @BindView(R.id.img_switch)
    public ImageView img_switch;
    @BindView(R.id.sb_height)
    public SeekBar sb_height;
    @BindView(R.id.sb_width)
    public SeekBar sb_width;
    @BindView(R.id.sb_horizontalMargin)
    public SeekBar sb_horizontalMargin;
    @BindView(R.id.sb_topMargin)
    public SeekBar sb_topMargin;
    @BindView(R.id.locationView)
    public LinearLayout locationView;
    @BindView(R.id.tv_switchTitle)
    public TextView tv_switchTitle;
    /**
     * Order is left, center, right, matching positions 0, 1 and 2 in selectLocation and progress
     * 0, 50 and 100 in clickView.
     */
    @BindViews({R.id.tv_left, R.id.tv_center, R.id.tv_right})
    public List<TextView> locationTextViews;

    public String[] resourceNames;
    /**
     * 0 or more picks a pet drawable and name, -1 the listener notify bar, and any other value the
     * charge notify bar; every branch in this class tests it in that order.
     */
    public int resourceIndex = 0;
    /**
     * Pixels left over for a margin after subtracting the view size; the margin seek bars treat
     * their progress as a percentage of these.
     */
    public int horizontalRange = 0;
    public int verticalRange = 0;
    /**
     * Current preview geometry in pixels, shared by the seek bar listener, the preview launch and
     * saveLocation.
     */
    public int locationWidth;
    public int locationHeight;
    public int leftMargin;
    public int topMargin;

    /**
     * Launches the screen for one item; the index travels as the resourceIndex extra that onCreate
     * reads back.
     */
    public static void start(Context context, int resourceIndex) {
        context.startActivity(new Intent(context, PetDetailsActivity.class)
                .putExtra("resourceIndex", resourceIndex));
    }

    /**
     * Space in dp kept free below the view when computing verticalRange.
     */
    public int bottomOffset = 100;

    @OnClick({R.id.tv_left, R.id.tv_center, R.id.tv_right, R.id.img_back, R.id.tv_help,
            R.id.img_switch, R.id.tv_preview, R.id.tv_save})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_switch:
                // Flips the switch first, so the stored flag and the show or hide branch below
                // both see the new state.
                img_switch.setSelected(!img_switch.isSelected());

                // The flag goes to the same preferences file under petStatus, ListenerNotify or
                // ChargeNotify, chosen like resourceIndex; commit writes it synchronously before
                // any broadcast.
                if (resourceIndex >= 0) {
                    boolean isEnable = img_switch.isSelected();
                    SharedPreferences preferences = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putBoolean("petStatus", isEnable);
                    editor.commit();
                } else if (resourceIndex == -1) {
                    boolean isEnable = img_switch.isSelected();
                    SharedPreferences preferences = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putBoolean("ListenerNotify", isEnable);
                    editor.commit();
                } else {
                    boolean isEnable = img_switch.isSelected();
                    SharedPreferences preferences = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putBoolean("ChargeNotify", isEnable);
                    editor.commit();
                }

                // Turning on reuses saveLocation, so the current geometry is stored and a show
                // action sent; turning off only broadcasts the hide action for this kind.
                if (img_switch.isSelected()) {
                    saveLocation();
                } else {
                    Intent intent = new Intent();
                    if (resourceIndex >= 0) {
                        intent.setAction("PET_HIND");
                    } else if (resourceIndex == -1) {
                        intent.setAction("LISTENER_NOTIFY_HIDE");
                    } else {
                        intent.setAction("CHARGE_NOTIFY_HIDE");
                    }
                    sendBroadcast(intent);
                }

                break;
            case R.id.tv_help:
                startActivity(new Intent(this, RequestPermissionActivity.class).putExtra("isPet", true));
                break;
            case R.id.tv_left:
                // Setting progress fires the seek bar listener, which moves leftMargin to 0, half
                // or all of horizontalRange; selectLocation then highlights the matching label.
                sb_horizontalMargin.setProgress(0);
                selectLocation(0);
                break;
            case R.id.tv_center:
                sb_horizontalMargin.setProgress(50);
                selectLocation(1);
                break;
            case R.id.tv_right:
                sb_horizontalMargin.setProgress(100);
                selectLocation(2);
                break;
            case R.id.tv_preview:
                // The preview gets the same five values that saveLocation would persist, without
                // saving them.
                startActivity(new Intent(this, PreViewPetActivity.class)
                        .putExtra("resourceIndex", resourceIndex)
                        .putExtra("width", locationWidth)
                        .putExtra("height", locationHeight)
                        .putExtra("leftMargin", leftMargin)
                        .putExtra("topMargin", topMargin));
                break;
            case R.id.tv_save:
                // Without overlay permission nothing is saved: a toast is shown, the permission
                // screen is requested with code 1003, and the method returns.
                if (!ApiHelper.canDrawOverlays(this)) {
                    AdStatistics.showToast(this, "请开启悬浮窗权限");
                    ApiHelper.requestOverlayPermission(this, 1003);
                    return;
                }
                saveLocation();
                AdStatistics.showToast(this, "保存成功！");
                break;
        }
    }

    /**
     * Snapshots the current index and geometry, stores them as a PetHistoryInfo record in the
     * AccountPrefs slot for this kind, and broadcasts the same values as LIVING_VIEW_ extras with
     * a show action.
     */
    public final void saveLocation() {
        int resource = resourceIndex;
        int width = locationWidth;
        int height = locationHeight;
        int left = leftMargin;
        int top = topMargin;

        PetHistoryInfo historyInfo = new PetHistoryInfo();
        historyInfo.resource = resource;
        historyInfo.width = width;
        historyInfo.height = height;
        historyInfo.leftMargin = left;
        historyInfo.topMargin = top;

        Intent intent = new Intent();
        intent.putExtra("LIVING_VIEW_RESOURCE_INDEX", resource);
        intent.putExtra("LIVING_VIEW_WIDTH", width);
        intent.putExtra("LIVING_VIEW_HEIGHT", height);
        intent.putExtra("LIVING_VIEW_LEFT_MARGIN", left);
        intent.putExtra("LIVING_VIEW_TOP_MARGIN", top);
        if (resource >= 0) {
            intent.setAction("PET_SHOW");
            AccountPrefs.savePetHistory(this, historyInfo);
        } else if (resource == -1) {
            intent.setAction("LISTENER_NOTIFY_SHOW");
            AccountPrefs.saveListenerHistory(this, historyInfo);
        } else {
            // charge history
            intent.setAction("CHARGE_NOTIFY_SHOW");
            AccountPrefs.saveChargeHistory(this, historyInfo);
        }
        sendBroadcast(intent);
    }

    /**
     * Highlights exactly one of the three labels; a position outside 0 to 2 leaves all three
     * unselected with transparent backgrounds.
     */
    public final void selectLocation(int position) {
        for (int i = 0; i < locationTextViews.size(); i++) {
            locationTextViews.get(i).setSelected(i == position);
            if (i == position) {
                locationTextViews.get(i).setBackground(getResources().getDrawable(R.drawable.shape_pet_select));
            } else {
                locationTextViews.get(i).setBackgroundColor(Color.argb(0, 0, 0, 0));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiHelper.setFullScreen(this, true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_pet_details);
        ButterKnife.bind(this);

        // Indexed by resourceIndex for pets, so a pet index must be below the array length.
        resourceNames = getResources().getStringArray(R.array.livingResourceName);

        InterstitialAdHelper ad = new InterstitialAdHelper(this);
        ad.loadAd("AD_SLOT_ID_PLACEHOLDER");

        // Listeners are attached before the setProgress calls below, so any progress change there
        // already runs onProgressChanged and recomputes the margin from the whole-number
        // percentage.
        sb_width.setOnSeekBarChangeListener(new SeekBarListener());
        sb_height.setOnSeekBarChangeListener(new SeekBarListener());
        sb_topMargin.setOnSeekBarChangeListener(new SeekBarListener());
        sb_horizontalMargin.setOnSeekBarChangeListener(new SeekBarListener());

        // With no extras the layout defaults stay and resourceIndex remains 0.
        if (getIntent().getExtras() != null) {
            resourceIndex = getIntent().getExtras().getInt("resourceIndex");
            if (resourceIndex >= 0) {
                // Pet images follow the ic_home_pet_ plus index naming, so grid position, drawable
                // name and name array must line up.
                int resourceId = getResources().getIdentifier("ic_home_pet_" + resourceIndex, "drawable", getPackageName());
                img_resource.setImageResource(resourceId);
                tv_title.setText(resourceNames[resourceIndex]);
                SharedPreferences preferences = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE);
                img_switch.setSelected(preferences.getBoolean("petStatus", false));
            } else {
                tv_switchTitle.setText("开启灵动通知");
                img_resource.setVisibility(View.INVISIBLE);
                if (resourceIndex == -1) {
                    tv_title.setText("灵动耳机");
                    img_switch.setSelected(AccountPrefs.isListenerNotifyEnabled(this));
                } else {
                    tv_title.setText("灵动充电");
                    img_switch.setSelected(AccountPrefs.isChargeNotifyEnabled(this));
                }
            }

            // view position
            locationWidth = ApiHelper.dp2px(this, 124);// original view width
            locationHeight = ApiHelper.dp2px(this, 28);// original view height
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // For a 1080 px wide screen and a 248 px view, horizontalRange is 832 and leftMargin
            // 416, which maps to progress 416 * 100 / 832 = 50.
            horizontalRange = screenWidth - locationWidth;// horizontal range
            leftMargin = horizontalRange / 2;// original view margin to left, initially in the center of the screen
            sb_horizontalMargin.setProgress(leftMargin * 100 / horizontalRange);// seek bar position
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            // Height left for topMargin once the view and the bottomOffset band are removed.
            verticalRange = screenHeight - locationHeight - ApiHelper.dp2px(this, bottomOffset);// vertical range
            topMargin = ApiHelper.dp2px(this, 100);// original view margin to top
            // With verticalRange 1600 and topMargin 200 the bar goes to 12; if that fires the
            // listener, topMargin becomes 12 * 1600 / 100 = 192 before it is copied into the
            // layout params.
            sb_topMargin.setProgress(topMargin * 100 / verticalRange);
            // Writes the starting geometry directly, since the listener only updates the dimension
            // tied to the bar that moved.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) locationView.getLayoutParams();
            lp.width = locationWidth;
            lp.height = locationHeight;
            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            locationView.setLayoutParams(lp);
            RoundOutlineProvider outline = new RoundOutlineProvider(locationHeight);
            locationView.setOutlineProvider(outline);
            locationView.setClipToOutline(true);
            // Notify bars are inflated into the preview without a parent; pets add nothing to it.
            if (resourceIndex == -1) {
                // listener notify view
                View inputView = LayoutInflater.from(this).inflate(R.layout.layout_listener_notify_bar, null);
                locationView.addView(inputView);
            } else if (resourceIndex == -2) {
                // charge notify view
                View view = LayoutInflater.from(this).inflate(R.layout.layout_charge_notify_bar, null);
                locationView.addView(view);
            }

            // Starts with the center label highlighted, matching the centred leftMargin.
            selectLocation(1);
        }

        if (AccountPrefs.getAppConfigInfo(this).getDetailedInsertStreamAd() == 0) {
            ad = new InterstitialAdHelper(this);
            ad.loadAd("AD_SLOT_ID_PLACEHOLDER");
        }
    }

    // Resizes and moves the preview view as the seek bars change
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Recomputes only the value tied to the moved bar; a width or height change updates the
         * matching range but leaves the current margin until its own bar moves.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_width:
                    // Width spans 124 dp at progress 0 to 204 dp at 100; with dp2px(80) = 160 and
                    // dp2px(124) = 248, progress 50 gives 80 + 248 = 328 px.
                    locationWidth = sb_width.getProgress() * ApiHelper.dp2px(PetDetailsActivity.this, 80) / 100 + ApiHelper.dp2px(PetDetailsActivity.this, 124);
                    ConstraintLayout.LayoutParams lpWidth = (ConstraintLayout.LayoutParams) locationView.getLayoutParams();
                    lpWidth.width = locationWidth;
                    locationView.setLayoutParams(lpWidth);
                    horizontalRange = getResources().getDisplayMetrics().widthPixels - locationWidth;
                    break;
                case R.id.sb_height:
                    // Height spans 28 dp to 55 dp; the outline provider is rebuilt from the new
                    // height and clipping applied again, as in onCreate.
                    locationHeight = sb_height.getProgress() * ApiHelper.dp2px(PetDetailsActivity.this, 27) / 100 + ApiHelper.dp2px(PetDetailsActivity.this, 28);
                    ConstraintLayout.LayoutParams lpHeight = (ConstraintLayout.LayoutParams) locationView.getLayoutParams();
                    lpHeight.height = locationHeight;
                    locationView.setLayoutParams(lpHeight);
                    verticalRange = getResources().getDisplayMetrics().heightPixels - locationHeight - ApiHelper.dp2px(PetDetailsActivity.this, bottomOffset);
                    RoundOutlineProvider outlineProvider = new RoundOutlineProvider(locationHeight);
                    locationView.setOutlineProvider(outlineProvider);
                    locationView.setClipToOutline(true);
                    break;
                case R.id.sb_topMargin:
                    // Maps the percentage onto verticalRange as it stood after the last height
                    // change.
                    topMargin = sb_topMargin.getProgress() * verticalRange / 100;
                    ConstraintLayout.LayoutParams lpTop = (ConstraintLayout.LayoutParams) locationView.getLayoutParams();
                    lpTop.topMargin = topMargin;
                    locationView.setLayoutParams(lpTop);
                    break;
                case R.id.sb_horizontalMargin:
                    // Progress 0, 50 and 100 from the label clicks give margins of 0, half and all
                    // of horizontalRange.
                    leftMargin = horizontalRange * sb_horizontalMargin.getProgress() / 100;
                    ConstraintLayout.LayoutParams lpLeft = (ConstraintLayout.LayoutParams) locationView.getLayoutParams();
                    lpLeft.leftMargin = leftMargin;
                    locationView.setLayoutParams(lpLeft);
                    break;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
