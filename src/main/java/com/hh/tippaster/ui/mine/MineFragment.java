/*
 * Builds the profile screen: a pager of three MineOperationChildFragment pages under a tab strip,
 * plus an avatar and name taken from MyApplication.getUserInfo(). initView creates the children
 * once, each with a "type" argument. It hands them to a FragmentPagerAdapter, links the TabLayout
 * and gives each tab a custom title view whose text style marks the selected tab. Tapping the name
 * opens an AgreementPopup, and confirming it sends a login request through MyApplication.wxApi.
 * updateUserInfo and refreshChildren are public entry points that redraw the header and reload
 * every child; updateUserInfo reads binding, and refreshChildren does nothing while fragments is
 * null.
 */
package com.hh.tippaster.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.hh.tippaster.databinding.FragmentMineBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.dialog.AgreementPopup;
import app.ui.listener.ConfirmCancelListener;

public class MineFragment extends MvvmFragment {

    /**
     * Tab order fixes both the page order and the index that initView maps to each child's type. A
     * title added without a matching switch case gets an empty bundle, so that child reads the
     * default type 0.
     */
    public ArrayList<String> tabTitles = new ArrayList<>(Arrays.asList("收藏", "赞过","下载"));
    /**
     * Filled once in initView and kept, so the pager adapter and refreshChildren reach the same
     * child instances.
     */
    public List<MineOperationChildFragment> fragments;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public int getBindingVariable() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public BaseViewModel getViewModel() {
        // The ViewModel is scoped to this fragment through a factory built from the activity's
        // Application, so getActivity() must be non-null when this runs.
        return ViewModelProviders.of(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(MineFragmentViewModel.class);
    }



    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {

        fragments = new ArrayList<>();
        // Maps tab index to child type: 0 gives 0, 1 gives 2 and 2 gives 3. The third tab is
        // therefore the one the child fills from local storage instead of the server.
        for (int i = 0; i < tabTitles.size(); i++){
            MineOperationChildFragment fragment = new MineOperationChildFragment();
            Bundle bundle = new Bundle();
            // 收藏，赞过，下载
            switch (i){
                case 0:
                    bundle.putInt("type", 0);
                    break;
                case 1:
                    bundle.putInt("type", 2);
                    break;
                case 2:
                    bundle.putInt("type", 3);
                    break;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ((FragmentMineBinding) binding).viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instance made above. FragmentPagerAdapter calls getItem only when
                // the child manager does not already hold that page, so each page keeps the
                // arguments set here.
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // These titles feed setupWithViewPager below, which makes one tab per page before
                // the loop replaces each tab's view.
                return tabTitles.get(position);
            }
        });

        ((FragmentMineBinding) binding).tabLayout.setupWithViewPager(((FragmentMineBinding) binding).viewPager);

        // This must run after setupWithViewPager, because the tabs only exist once it has built
        // them. Tab 0 gets the selected style since the pager starts on page 0, the others get the
        // dark style, and the listener below swaps the styles as the selection moves.
        for (int i = 0; i < tabTitles.size(); i++){
            TabLayout.Tab customTab = ((FragmentMineBinding) binding).tabLayout.getTabAt(i);
            customTab.setCustomView(R.layout.tab_layout_layout);

            TextView tv_title = customTab.getCustomView().findViewById(R.id.item_name_text);
            if (i == 0){
                tv_title.setTextAppearance(getActivity(), R.style.TextUserMineNomol);
            }else{
                tv_title.setTextAppearance(getActivity(), R.style.TextUserMineNomolDark);
            }
            tv_title.setText(tabTitles.get(i));
        }

        ((FragmentMineBinding) binding).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the same two styles as the loop above, so only the selected tab's title
                // shows TextUserMineNomol.
                TextView tv_title_selected = tab.getCustomView().findViewById(R.id.item_name_text);
                tv_title_selected.setTextAppearance(getActivity(), R.style.TextUserMineNomol);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_title_selected = tab.getCustomView().findViewById(R.id.item_name_text);
                tv_title_selected.setTextAppearance(getActivity(), R.style.TextUserMineNomolDark);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ((FragmentMineBinding) binding).titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the login request; cancelling leaves the screen unchanged.
                AgreementPopup popup = new AgreementPopup(getActivity(), ((FragmentMineBinding) binding).rootLayout, new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        loginByWx();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        updateUserInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads each child by calling its initData directly. For the download tab that touches the
     * child's adapter and views, so the children's views must already exist.
     */
    public void refreshChildren(){
        if (fragments != null){
            for (int i = 0; i < fragments.size(); i++){
                if (fragments.get(i) != null){
                    fragments.get(i).initData();
                }
            }
        }
    }

    /**
     * The state is the current time in milliseconds as text, e.g. a time of 12345 gives "12345",
     * and the scope asks for user info. The request is only sent here; its result is not handled
     * in this method.
     */
    private void loginByWx(){
        long currTime = System.currentTimeMillis();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = currTime + "";
        MyApplication.wxApi.sendReq(req);
    }

    /**
     * A null or empty icon path shows the local default head. Otherwise Glide loads the path into
     * coverImage, circle-cropped, with the library's default head as placeholder and on error, and
     * caches it on disk.
     */
    public void updateUserInfo(){
        if (!TextUtils.isEmpty(MyApplication.getUserInfo().getIconPath())) {
            Glide.with(getActivity())
                    .load(MyApplication.getUserInfo().getIconPath())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(com.svkj.basemvvm.R.drawable.pic_head_default)
                            .error(com.svkj.basemvvm.R.drawable.pic_head_default)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleCrop()))
                    .into(((FragmentMineBinding) binding).coverImage);
        } else {
            ((FragmentMineBinding) binding).coverImage.setImageResource(R.drawable.icon_default_head);
        }

        // With no nickname the title shows the login prompt text instead.
        if (!TextUtils.isEmpty(MyApplication.getUserInfo().getNikeName())) {
            ((FragmentMineBinding) binding).titleText.setText(MyApplication.getUserInfo().getNikeName());
        } else {
            ((FragmentMineBinding) binding).titleText.setText("点击登录");
        }
    }

}
