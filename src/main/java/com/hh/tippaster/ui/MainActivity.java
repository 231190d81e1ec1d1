/*
 * Hosts the home and mine fragments and switches between them when the ViewModel's tabIndex
 * changes, creating each fragment once and afterwards only hiding or showing it. EventBus events
 * update the home list flags, refresh the mine fragment or start a WeChat-code login through it;
 * registration starts in initView and ends in onDestroy. Each tab change also loads an
 * interstitial ad, and initView starts FloatWindowService. Back presses return to home first, then
 * need a second press within 2 s to exit.
 */
package com.hh.tippaster.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.EB_SkinOperation;
import com.hh.tippaster.bean.EB_TipOperation;
import com.hh.tippaster.bean.EB_UpdateUser;
import com.hh.tippaster.bean.EB_WxLoginCode;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.databinding.ActivityMainBinding;
import com.hh.tippaster.service.FloatWindowService;
import com.hh.tippaster.ui.home.HomeChildFragment;
import com.hh.tippaster.ui.home.HomeFragment;
import com.hh.tippaster.ui.mine.MineFragment;
import com.svkj.basemvvm.base.MvvmActivity;

import helper.ApiHelper;

import app.ads.InterstitialAdHelper;
import app.net.ApiService;
import app.net.StickerClient;
import app.net.base.DeviceUtil;
import com.hh.tippaster.ui.mine.actions.LoginCallback;
import app.common.util.AdStatistics;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvvmActivity<ActivityMainBinding, MainActivityViewModel> {
    /**
     * Created on first selection and reused; the EventBus handlers skip their work while a
     * fragment is still null.
     */
    public HomeFragment homeFragment;
    public MineFragment mineFragment;
    public FragmentManager fragmentManager;
    //上次点击返回按钮的时间
    public long lastBackPressTime = 0;

    @Override
    public int getBindingVariable() {
        return 3;
    }

    @Override
    public MainActivityViewModel getViewModel() {
        return createViewModel(MainActivityViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        // Stores the same agree flag that the splash consent dialog writes, with a synchronous
        // commit.
        SharedPreferences account = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE);
        SharedPreferences.Editor edit = account.edit();
        edit.putBoolean("agree", true);
        edit.commit();
        fragmentManager = getSupportFragmentManager();

        // LiveData delivers the initial 0 once started, which adds the home fragment.
        getViewModel().tabIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A new helper and interstitial load run on every tab change, including the
                // initial value.
                InterstitialAdHelper adHelper = new InterstitialAdHelper(MainActivity.this);
                adHelper.loadAd("YOUR_INTERSTITIAL_AD_UNIT_ID");

                Fragment nextFragment = null;
                // Only 0 and 3 select a fragment.
                switch (integer) {
                    // 主页
                    case HOME_TAB_INDEX:
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                        }
                        nextFragment = homeFragment;
                        break;
                     // 我的
                    case 3:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                        }
                        nextFragment = mineFragment;
                        break;
                }


                //添加新的Fragment并隐藏当前的Fragment
                if (currentFragment != null && nextFragment != currentFragment) {
                    // Switching hides the old fragment instead of removing it, so its state
                    // survives. A fragment is added once, tagged with its class name, and later
                    // only shown. Reselecting the current tab does nothing. The first add uses
                    // commit(); later switches use commitAllowingStateLoss().
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (nextFragment.isAdded()) {
                        transaction.hide(currentFragment).show(nextFragment).commitAllowingStateLoss();
                    } else {
                        transaction.hide(currentFragment).add(R.id.fl_content, nextFragment, nextFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                    }
                    currentFragment = nextFragment;
                } else if (currentFragment == null) {
                    //初始化
                    fragmentManager.beginTransaction().add(R.id.fl_content, nextFragment, nextFragment.getClass().getSimpleName()).commit();
                    currentFragment = nextFragment;
                }

            }
        });

        // 程序启动开启服务
        Intent floatWindowIntent = new Intent(MainActivity.this, FloatWindowService.class);
        // The service is started each time initView runs.
        startService(floatWindowIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }



    //当前显示的fragment
    public Fragment currentFragment = null;

    /**
     * Matches tabIndex's initial value. onKeyDown compares currentFragment with homeFragment by
     * reference to decide whether back returns home.
     */
    public static final int HOME_TAB_INDEX = 0;


    /**
     * Tip Operation 刷新数据列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_TipOperation operation) {
        // Searches each child list for the item with the event id and sets its like or praise
        // flag. The search does not stop early, so with repeated ids the last match wins. Type
        // values outside 0 to 3 change nothing. The mine fragment is refreshed either way.
        if (homeFragment != null) {
            String operationId = operation.id;
            int operationType = operation.operationType;
            for (int i = 0; i < homeFragment.childFragments.size(); i++) {
                if (homeFragment.childFragments.get(i) != null) {
                    HomeChildFragment homeChildFragment = homeFragment.childFragments.get(i);
                    int operationItemPosition = -1;
                    for (int j = 0; j < homeChildFragment.mediaList.size(); j++) {
                        if (homeChildFragment.mediaList.get(j).getId().equals(operationId))
                            operationItemPosition = j;
                    }
                    if (operationItemPosition != -1) {
                        switch (operationType) {
                            // 点赞
                            case 0:
                                homeChildFragment.mediaList.get(operationItemPosition).setLike(true);
                                break;

                            // 取消点赞
                            case 1:
                                homeChildFragment.mediaList.get(operationItemPosition).setLike(false);
                                break;

                            // 打赏
                            case 2:
                                homeChildFragment.mediaList.get(operationItemPosition).setPraise(true);
                                break;

                            // 取消打赏
                            case 3:
                                homeChildFragment.mediaList.get(operationItemPosition).setPraise(false);
                                break;
                        }

                    }
                }
            }
        }
        if (mineFragment != null) {
            mineFragment.refreshChildren();
        }
    }

    /**
     * Skin Operation 刷新数据列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_SkinOperation operation) {
        if (mineFragment != null) {
            mineFragment.refreshChildren();
        }
    }

    /**
     * 用户信息更新 刷新数据列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUser operation) {
        if (mineFragment != null) {
            mineFragment.updateUserInfo();
            mineFragment.refreshChildren();
        }
    }

    /**
     * Wx授权返回 登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WxLoginCode operation) {
        System.out.println("得到微信授权code");
        // Without a mine fragment the code is dropped; otherwise the login result goes to a
        // LoginCallback for that fragment.
        if (mineFragment != null) {
            String code = operation.code;
            LoginCallback loginCallback = new LoginCallback(mineFragment);
            HashMap map = new HashMap();
            // deviceId is the app-wide id if set, else the IMEI, else the id from
            // AdStatistics.getLocalDeviceId.
            map.put("channel", "2");
            //依次选取可用的设备标识
            if (!TextUtils.isEmpty(MyApplication.deviceId)) {
                map.put("deviceId", MyApplication.deviceId);
            } else if (!TextUtils.isEmpty(DeviceUtil.getImei(MyApplication.getContext()))) {
                map.put("deviceId", DeviceUtil.getImei(MyApplication.getContext()));
            } else {
                map.put("deviceId", AdStatistics.getLocalDeviceId(MyApplication.getContext()));
            }
            map.put("code", code);
            // The map is sent as the wxLogin request body, and the response is parsed as
            // LoginInfo.
            ApiHelper.request(((ApiService) StickerClient.instance.createService()).wxLogin(ApiHelper.toRequestBody(map)), loginCallback, LoginInfo.class);
        }
    }

    /**
     * 双击退出方法
     *
     * @param keyCode 点击返回键的代码
     * @param event   按下动作事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From any other tab, back first returns home. On home, lastBackPressTime starts at 0, so
        // the first press shows the toast. Example: presses at 10.0 s and 11.5 s exit the app. A
        // press at 12.5 s instead is more than 2000 ms after the first, so it only shows the toast
        // again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != homeFragment) {
                getViewModel().tabIndex.setValue(HOME_TAB_INDEX);
                return true;
            }
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                AdStatistics.showToast(this, "再点一次退出应用");
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
