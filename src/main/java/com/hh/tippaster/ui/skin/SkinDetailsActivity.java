/*
 * Shows the details of one skin or filter item out of a list passed in by start(), and keeps the
 * current item's like and praise flags in SkinDetailsViewModel. It opens SkinProgressPopup only
 * once the accessibility service and the overlay permission are both on. initView reads the extras
 * into the view model and copies the current item's flags with loadCurrentState. It then observes
 * those flags to write changes back into mediaList and post EB_SkinOperation events. While either
 * permission is missing, refreshAccessibilityDialog keeps an AccessibilityGuideDialog up, and
 * onResume runs it again after the user returns.
 */
package com.hh.tippaster.ui.skin;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.lifecycle.Observer;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.EB_SkinOperation;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.ActivitySkinDetailsBinding;
import com.hh.tippaster.receiver.AccessibilityReceiver;
import com.hh.tippaster.service.MyAccessibilityService;
import com.svkj.basemvvm.base.MvvmActivity;

import helper.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import app.ads.InterstitialAdHelper;
import app.ui.dialog.AccessibilityGuideDialog;
import app.ui.dialog.SkinProgressPopup;
import app.skin.callback.SkinDetailsCallback;
import app.skin.callback.SkinDetailsHelper;
import app.skin.callback.SkinPagerSetupTask;
import app.common.util.AccountPrefs;

import org.greenrobot.eventbus.EventBus;

public class SkinDetailsActivity extends MvvmActivity<ActivitySkinDetailsBinding, SkinDetailsViewModel> {
    /**
     * Items shown by the pager, replaced in initView by the "list" extra; the like and praise
     * observers write flag changes into its elements.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int mediaType = 0;
    // 滤镜交互弹窗背景透明度
    public int transparency = 40;

    /**
     * Packs the list, the first index and the media type under "list", "position" and "type" for
     * initView. The ArrayList travels as a Serializable, so its MediaDetailsInfo elements must be
     * serializable too.
     */
    public static void start(Context context, ArrayList<MediaDetailsInfo> list, int position, int type) {
        Intent intent = new Intent(context, SkinDetailsActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Null while no guide is shown; onResume runs refreshAccessibilityDialog again only when it is
     * set.
     */
    public AccessibilityGuideDialog guideDialog;
    /**
     * Read by refreshAccessibilityDialog; it starts false and the apply button's own check never
     * writes it.
     */
    public boolean accessibilityServiceRunning = false;

    @Override
    public void initView() {
        // 状态栏颜色
        setStatusBarColor(R.color.white);

        // Handles the "BROADCAST_OF_ACCESSIBILITY" action through a SkinDetailsHelper on this
        // activity; onDestroy unregisters it.
        accessibilityReceiver = new AccessibilityReceiver(new SkinDetailsHelper(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_OF_ACCESSIBILITY");
        registerReceiver(accessibilityReceiver, intentFilter);

        // Without extras the list stays empty and the view model keeps its defaults, so the
        // observers below skip their work.
        if (getIntent().getExtras() != null) {
            mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            currentPosition = getIntent().getExtras().getInt("position");
            mediaType = getIntent().getExtras().getInt("type");
            getViewModel().mediaType.setValue(mediaType);
            getViewModel().position.setValue(currentPosition);
            getViewModel().mediaList.setValue(mediaList);
            // 更新当前滤镜数据
            loadCurrentState();
        }

        // Runs on each isPraise change, and also once when the activity becomes active, because
        // LiveData hands a new observer its latest value. It stores the flag on the item at the
        // view model's position, not at currentPosition, and posts code 2 for praised or 3 for
        // not.
        getViewModel().isPraise.observe(this, new Observer<Boolean>(){
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mediaList!= null && mediaList.size() > 0){
                    mediaList.get(getViewModel().position.getValue()).setPraise(aBoolean);
                    EventBus.getDefault().post(new EB_SkinOperation(mediaList.get(getViewModel().position.getValue()).getId(), aBoolean?2:3));
                }
            }
        });

        // Same pattern for isLike, with code 0 for liked and 1 for not.
        getViewModel().isLike.observe(this, new Observer<Boolean>(){
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mediaList!= null && mediaList.size() > 0){
                    mediaList.get(getViewModel().position.getValue()).setLike(aBoolean);
                    EventBus.getDefault().post(new EB_SkinOperation(mediaList.get(getViewModel().position.getValue()).getId(), aBoolean?0:1));
                }
            }
        });

        ((ActivitySkinDetailsBinding)binding).applyButton.setOnClickListener(new View.OnClickListener() {
            // Opens SkinProgressPopup only when the accessibility check below and the overlay
            // permission both pass; otherwise it shows or refreshes the guide dialog and stops.
            @Override
            public void onClick(View v) {
                // 无障碍服务开启状态
                boolean accessibilityIsOpen = false;
                // 绘制权限开启状态
                boolean overlayAllowed = false;

                // An empty value for this property picks a plain check of the secure setting; any
                // other value picks the AccessibilityManager and service-query path.
                if (TextUtils.isEmpty(ApiHelper.getSystemProperty("ro.miui.ui.version.name", ""))) {
                    // The setting is a colon-separated list of enabled services. For
                    // "a.b/.X:a.b/.svc.MyAccessibilityService" the second entry contains
                    // MyAccessibilityService's simple name and sets the flag. A null setting
                    // leaves the flag false.
                    String string = Settings.Secure.getString(getContentResolver(), "enabled_accessibility_services");
                    if (string != null) {
                        TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
                        simpleStringSplitter.setString(string);
                        while (simpleStringSplitter.hasNext()) {
                                String accessabilityService = simpleStringSplitter.next();
                                Log.d("SplashActivity", "Setting: $accessabilityService");
                                if (accessabilityService.contains(MyAccessibilityService.class.getSimpleName())) {
                                    accessibilityIsOpen = true;
                                    break;
                                }
                        }
                    }
                } else {
                    // 1. 判断系统无障碍服务是否开启
                    AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
                    boolean enabled = manager.isEnabled();// 对应“设置—辅助功能-系统无障碍”

                    // 2. 判断系统无障碍服务列表中是否有开启的无障碍服务
                    accessibilityIsOpen = false;
                    // Only installed services that declare spoken feedback are candidates. With
                    // none found the flag stays false; otherwise it also needs isEnabled() to be
                    // true at step 3.
                    Intent intent = new Intent("android.accessibilityservice.AccessibilityService");
                    intent.addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN");
                    PackageManager pk = getPackageManager();
                    List<ResolveInfo> list = pk.queryIntentServices(intent, 0);
                    if (list != null && list.size() > 0) {
                        // From O on, a candidate counts when its "package/class" id equals a
                        // setting entry, ignoring case. Before O, it counts when any running
                        // service comes from its package.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            for (ResolveInfo info : list) {
                                String id = info.serviceInfo.packageName + "/" + info.serviceInfo.name;
                                TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
                                String string = Settings.Secure.getString(getApplicationContext().getContentResolver(), "enabled_accessibility_services");
                                if (string != null) {
                                    simpleStringSplitter.setString(string);
                                    while (simpleStringSplitter.hasNext()) {
                                        String cn = simpleStringSplitter.next();
                                        if (cn.equalsIgnoreCase(id)) {
                                            accessibilityIsOpen |= true;
                                            break;
                                        }
                                    }
                                } else {
                                    accessibilityIsOpen |= false;
                                }
                            }
                        } else {
                            List<String> runningServices = new ArrayList<String>();
                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
                            for (ActivityManager.RunningServiceInfo info : services) {
                                runningServices.add(info.service.getPackageName());
                            }
                            for (ResolveInfo info : list) {
                                if (runningServices.contains(info.serviceInfo.packageName)) {
                                    accessibilityIsOpen |= true;
                                } else {
                                    accessibilityIsOpen |= false;
                                }
                            }
                        }
                        // 3.无障碍已开启
                        accessibilityIsOpen = enabled && accessibilityIsOpen;
                    }
                }

                // 4.检测绘制权限
                overlayAllowed = ApiHelper.canDrawOverlays(SkinDetailsActivity.this);

                // The dialog logic uses the accessibilityServiceRunning field and a fresh overlay
                // check, rather than the local accessibilityIsOpen computed above.
                if (!(accessibilityIsOpen && overlayAllowed)) {
                    refreshAccessibilityDialog();
                    return;
                }
                new SkinProgressPopup(SkinDetailsActivity.this, ((ActivitySkinDetailsBinding)binding).bottomBg, transparency, new SkinDetailsCallback(SkinDetailsActivity.this));
            }
        });

        ((ActivitySkinDetailsBinding)binding).viewPager.post(new SkinPagerSetupTask(this));

        //加载插屏广告
        if (AccountPrefs.getAppConfigInfo(SkinDetailsActivity.this).getDetailedInsertStreamAd() == 0){
            // Loaded only when the app config's getDetailedInsertStreamAd() is 0.
            new InterstitialAdHelper(this).loadAd("YOUR_AD_SLOT_ID");
        }
    }

    //滤镜service广播
    public AccessibilityReceiver accessibilityReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        if(accessibilityReceiver != null) {
            unregisterReceiver(accessibilityReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again only while a guide dialog exists, updating or closing it after the user
        // returns.
        if (guideDialog != null) {
            refreshAccessibilityDialog();
        }
    }

    /**
     * Handles three cases. If both are granted and a dialog is set, it dismisses the dialog,
     * clears guideDialog and opens SkinProgressPopup; with no dialog set it does nothing. If a
     * permission is missing and a dialog is set, it updates the dialog's flags and status texts,
     * then rebuilds it through initDialog when its inner dialog is null or shows it again
     * otherwise. If there is no dialog yet, it builds one from the two flags.
     */
    public final void refreshAccessibilityDialog() {
        boolean enabled = ApiHelper.canDrawOverlays(SkinDetailsActivity.this);
        if (accessibilityServiceRunning && enabled) {
            if (guideDialog != null) {
                if (guideDialog.dialog != null) {
                    guideDialog.dialog.dismiss();
                }
                guideDialog = null;
                new SkinProgressPopup(this, ((ActivitySkinDetailsBinding) binding).bottomBg, transparency
                        , new SkinDetailsCallback(this));
            }
        } else if (guideDialog != null) {
            /**
             * accessibilityServiceRunning  无障碍服务
             */
            guideDialog.accessibilityEnabled = accessibilityServiceRunning;
            // Each text reads as already enabled when its flag is true, and as a prompt to enable
            // it when false.
            guideDialog.accessibilityStatusText.setText(accessibilityServiceRunning ? "已开启" : "去开启");

            guideDialog.otherEnabled = enabled;
            guideDialog.otherStatusText.setText(!enabled ? "去开启" : "已开启");

            if (guideDialog.dialog == null) {
                guideDialog.initDialog();
            } else {
                guideDialog.dialog.show();
            }

        } else {
            guideDialog = new AccessibilityGuideDialog(SkinDetailsActivity.this
                    , accessibilityServiceRunning, enabled);
        }
    }

    // 更新当前滤镜信息
    public final void loadCurrentState() {
        // A null or empty list ends here; otherwise currentPosition must index the list. Once the
        // observers exist, these setValue calls also make them post EB_SkinOperation events.
        if (mediaList == null || mediaList.size() == 0) {
            return;
        }
        getViewModel().isLike.setValue(mediaList.get(currentPosition).isLike());
        getViewModel().isPraise.setValue(mediaList.get(currentPosition).isPraise());
    }

    public int currentPosition = 0;
    public SkinDetailsFragmentAdapter pagerAdapter;

    public static final int NO_POSITION = 0;

    @Override
    public void initData() {

    }

    /**
     * initView's setValue calls reach the observers only if every call yields the same instance.
     */
    @Override
    public SkinDetailsViewModel getViewModel() {
        return createViewModel(SkinDetailsViewModel.class);
    }

    @Override
    public int getBindingVariable() {
        return 10;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131492907;
    }

    public final void refresh() {
    }

}
