/*
 * Watches accessibility events to show or hide a floating video layer above the on-screen keyboard
 * of the com.tencent.mm package. Each event reads the active window's package. When that package
 * changes, the service broadcasts if this app is in front and shows or hides the layer. It then
 * scans the window list for an input-method window and acts only when a keyboard appears or
 * disappears, recording the keyboard's size in width and height. The skin path and transparency
 * are shared state: they are loaded lazily from shared preferences or overwritten by a receiver
 * that is registered in onServiceConnected and removed in onDestroy.
 */
package com.hh.tippaster.service;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import app.overlay.video.FloatVideoView;

import java.util.List;

public class MyAccessibilityService extends AccessibilityService {

    /**
     * Set in onServiceConnected and cleared in onInterrupt and onDestroy; ServiceStateReceiver
     * uses it as its Context, so it is non-null only while the service is connected.
     */
    public static MyAccessibilityService instance;
    private String TAG = getClass().getName();
    public int lastWindowId = -1;
    /**
     * Last input-method window seen; comparing it with the newest scan lets the show/hide step run
     * only when a keyboard appears or disappears.
     */
    public AccessibilityWindowInfo keyboardWindow = null;


    public ServiceStateReceiver stateReceiver;
    public VideoPathChangerReceiver videoReceiver;

    public String lastPackage = null;
    public FloatVideoView floatView;

    /**
     * Path of the video to play; while null or empty, showFloatView returns without creating
     * anything.
     */
    public String skinPath;
    public int height=0;
    public int width=0;
    /**
     * Percentage turned into view alpha by dividing by 100, so the default 40 gives 0.4.
     */
    public int transparency=40;
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // No active window root means there is no package to check, so the event is ignored.
        AccessibilityNodeInfo info = getRootInActiveWindow ();
        if (info == null) {
            return;
        }

        int windowId = info.getWindowId();


        System.out.println("当前页面包名："+false);
        System.out.println("当前页面包名："+info.getPackageName());
        // Acting only when the package differs from the previous event means preferences are read
        // and visibility changed once per app switch, not on every event.
        if(lastPackage==null || !lastPackage.equals(info.getPackageName())){
            if (info.getPackageName().equals(getPackageName()))
            {
                // 当前显示的是自己app的页面：
                Intent intent =new Intent();
                intent.setAction("BROADCAST_OF_ACCESSIBILITY");
                sendBroadcast(intent);
            }
            if("com.tencent.mm".equals(info.getPackageName())) {
                // Preferences are consulted only while skinPath is empty, so a path already
                // delivered by VideoPathChangerReceiver is not overwritten; transparency is read
                // alongside it and defaults to 40.
                if(TextUtils.isEmpty(skinPath)){
                    skinPath=getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE).getString("skinPath",null);
                    transparency=getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE).getInt("transparent",40);
                }
                if (!TextUtils.isEmpty(skinPath)) {
                    showFloatView();
                }
            }else{
                hideFloatView();
            }
        }
        // Updated after the comparison so the next event sees this package as the previous one.
        lastPackage=info.getPackageName().toString();
        if(lastWindowId != windowId) {
            // 不同窗口，不处理
            lastWindowId = windowId;
        }
//判断是否弹出键盘：
        AccessibilityWindowInfo soft =null;
        List<AccessibilityWindowInfo> windows=getWindows();
        if(windows!=null  && windows.size()>0) {
            // Keeps the first window of type TYPE_INPUT_METHOD; soft stays null when no keyboard
            // is on screen.
            for (int k = 0; k < windows.size(); k++) {
                AccessibilityWindowInfo window = windows.get(k);

                if (window.getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD) {
                    soft =window;
                    break;
                }
            }
        }
        // Both early returns mean keyboard presence is unchanged, so only appear or disappear
        // transitions reach the code below; the stored bounds are therefore not refreshed while a
        // keyboard stays open.
        if(keyboardWindow!=null && soft != null){
            //键盘却存在
            return;
        }else if(keyboardWindow==null && soft == null){
            //键盘从未出现
            return;
        }

        System.out.println("存在键盘："+(soft!=null));
        // Stored before the branch so the next event compares against this result; a null value
        // leads to the hide branch.
        keyboardWindow=soft;
        // The skin shows over WeChat's keyboard only; a keyboard in any other app hides it.
        if (keyboardWindow!=null && "com.tencent.mm".equals(lastPackage)){
            Rect rect=new Rect();
            keyboardWindow.getBoundsInScreen(rect);
            // Screen bounds such as left 0, top 1500, right 1080, bottom 2340 give width 1080 and
            // height 840.
            width=rect.width ();
            height=rect.height ();
            showFloatView();
        }else{
            hideFloatView();
        }

        "android.inputmethodservice.SoftInputWindow".equals(event.getClassName());
    }


    /**
     * 隐藏视频
     */
    public final void hideFloatView(){
        // Hiding only sets GONE and keeps the object, so showFloatView can make the same view
        // VISIBLE again without rebuilding it; a detached view is left untouched.
        if(floatView!=null  ) {
            View v=floatView.rootView;
            if(v!=null && v.isAttachedToWindow()) {
                floatView.rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示视频，必要的时候创建视频
     */
    public final void showFloatView(){
        if(TextUtils.isEmpty(skinPath)){
            return;
        }

        if(floatView==null) {
            floatView = new FloatVideoView(MyAccessibilityService.this, skinPath,transparency);
        }else {
            // A changed path means the old root view is detached through its window manager and a
            // new FloatVideoView is built with the current path and transparency.
            if(!skinPath.equals(floatView.videoPath)){
                // 视频路径改了，所以需要改视频：移除旧的悬浮窗
                View v=floatView.rootView;
                if(v!=null && floatView.windowManager!=null && v.isAttachedToWindow()) {
                    floatView.windowManager.removeView(floatView.rootView);
                }
                floatView=new FloatVideoView(MyAccessibilityService.this,skinPath,transparency);
            }else{
                // With the same path, a changed transparency is applied first; for example, 5
                // gives 0.05, which is raised to 0.1, while 40 gives 0.4.
                if(floatView.alpha!=transparency){
                    floatView.alpha=transparency;
                    // 透明度最低为0.1
                    float alpha=(float) (transparency/100.0);
                    floatView.rootView.setAlpha(alpha<=0.1?0.1F:alpha);
                }
                // Locks on the current view object while checking attachment and making it
                // visible.
                synchronized (floatView) {
                    View v=floatView.rootView;
                    if(v!=null && v.isAttachedToWindow()) {
                        floatView.rootView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance=null;
        unregisterReceiver(stateReceiver);
        if(videoReceiver!=null){
            unregisterReceiver(videoReceiver);
        }
    }

    @Override
    public void onInterrupt() {
        instance=null;
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        // Published before the receivers are registered, because ServiceStateReceiver reads it.
        instance=this;


        stateReceiver=  new ServiceStateReceiver();
        IntentFilter stateFilter=new IntentFilter ();
        registerReceiver (stateReceiver,stateFilter);

        videoReceiver=new VideoPathChangerReceiver();
        IntentFilter videoFilter=new IntentFilter();
        videoFilter.addAction("ACCESSIBILITY_ACTION");
        // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of
        // videoReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(videoReceiver,videoFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(videoReceiver,videoFilter);
        }
    }






    /**
     * Only stores the new path and transparency; they take effect the next time showFloatView
     * runs, on a package switch or a keyboard transition.
     */
    public class VideoPathChangerReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(intent.getExtras()!=null){
                // A missing path extra keeps the current path, or gives an empty string when none
                // is set; a missing transparency extra resets it to 40.
                skinPath=intent.getExtras().getString("SKIN_PATH_EXTRA",TextUtils.isEmpty(skinPath)?"":skinPath);
                transparency=intent.getExtras().getInt("SKIN_TRANSPARENT_EXTRA",40);
            }
            System.out.println("收到通知action="+action+"\t,path="+skinPath+"\t,mediaType=0\t,tippasterHeight="+height+"\t,tippasterWidth="+width+"\t,distance=0");
        }
    }

    // 接收打开小窗口的广播
    public class OpensmallyindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            "OPEN_smallyinD_WINDOW".equals(intent.getAction());
        }
    }

    /**
     * Confirms that accessibility is on and that this class's simple name appears in the
     * colon-separated list of enabled services; for example, the list
     * "a/.X:com.hh.tippaster/.service.MyAccessibilityService" matches on its second entry through
     * contains.
     */
    public class ServiceStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean serviceState = false;
            int accessibilityEnable = 0;
            Context service = MyAccessibilityService.instance;
            try {
                // A missing setting leaves accessibilityEnable at 0, which counts as disabled.
                accessibilityEnable = Settings.Secure.getInt(service.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            } catch (Settings.SettingNotFoundException e) {
            }
            TextUtils.SimpleStringSplitter mStringSplitter = new TextUtils.SimpleStringSplitter(':');
            if (accessibilityEnable == 1) {
                //如果开启了服务
                String settingValue = Settings.Secure.getString(
                        service.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);//获得无障碍服务状态信息
                if (settingValue != null) {
                    mStringSplitter.setString(settingValue);//分割开

                    while (mStringSplitter.hasNext()) {
                        String accessibilityService = mStringSplitter.next();//迭代开启的服务名称
                        if (accessibilityService.contains(MyAccessibilityService.class.getSimpleName())) {
                            serviceState = true;//判断服务是否在打开的服务里面
                            break;
                        }
                    }
                }
            }

            if (!serviceState) {//说明服务未开启
                return;
            }

            intent.getAction();
            AccessibilityNodeInfo info = getRootInActiveWindow();
            if (info == null) {
                return;
            }
            int windowId = info.getWindowId();

        }
    }

}
