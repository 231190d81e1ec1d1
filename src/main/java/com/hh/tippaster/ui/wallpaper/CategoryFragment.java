/*
 * Builds a tabbed pager of wallpaper categories, shown as a page of WallpaperActivity. The type
 * argument picks the category set: 0 uses defaultCategories and any other value uses
 * avatarCategories. The same type is passed to every child page through CategoryAdapter. After
 * ButterKnife binds the tab strip and pager, each tab gets a custom text view. Tab selection and
 * page changes are then handed to TabTextStyleListener and CategoryPageChangeListener, which
 * receive this fragment.
 */
package com.hh.tippaster.ui.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.CategoryBean;

import java.util.ArrayList;
import java.util.Arrays;

import app.wallpaper.ui.callback.TabTextStyleListener;
import app.wallpaper.ui.callback.CategoryPageChangeListener;

public class CategoryFragment extends Fragment {
    public Unbinder unbinder;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * The ids run 1 to 8 in list order and become each child page's categoryId. Only this list
     * passes a third constructor argument.
     */
    public ArrayList<CategoryBean> defaultCategories = new ArrayList(Arrays.asList(
            new CategoryBean(1, "简约", 0),
            new CategoryBean(2, "炫酷", 0),
            new CategoryBean(3, "风景", 0),
            new CategoryBean(4, "美女", 0),
            new CategoryBean(5, "明星", 0),
            new CategoryBean(6, "动漫", 0),
            new CategoryBean(7, "宠物", 0),
            new CategoryBean(8, "游戏", 0)));
    /**
     * This list is used for any type other than 0, and its ids run 1 to 11.
     */
    public ArrayList<CategoryBean> avatarCategories = new ArrayList(Arrays.asList(
            new CategoryBean(1, "头像"),
            new CategoryBean(2, "抽象"),
            new CategoryBean(3, "简约"),
            new CategoryBean(4, "动漫"),
            new CategoryBean(5, "可爱"),
            new CategoryBean(6, "美女"),
            new CategoryBean(7, "明星"),
            new CategoryBean(8, "影视"),
            new CategoryBean(9, "情侣"),
            new CategoryBean(10, "游戏"),
            new CategoryBean(11, "宠物")));

    public int type = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, null);
        // Binding has to come before the code below, because the ViewBinding class is what fills
        // tabLayout and viewPager.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The value is cast to int, so the argument must be stored as an int, as
            // WallpaperActivity does with putInt.
            type = (int) getArguments().get("type");
        }

        ArrayList<CategoryBean> categories = new ArrayList<>();
        // The adapter gets a new list holding the same beans, not the field itself.
        categories.addAll(type == 0 ? defaultCategories : avatarCategories);
        CategoryAdapter categoryAdapter = new CategoryAdapter(getChildFragmentManager(), categories, type);
        viewPager.setAdapter(categoryAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // This runs after setupWithViewPager, so one tab already exists per category.
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab);
            TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
            // the first tab starts with the selected text style
            if (i == 0) {

                tvTab.setTextAppearance(getActivity(), 2131886375);

            } else {

                tvTab.setTextAppearance(getActivity(), 2131886374);

            }

            tvTab.setText(categoryAdapter.getPageTitle(i));
        }

        tabLayout.addOnTabSelectedListener(new TabTextStyleListener(this));
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));
        // Scrollable mode lets the eight or eleven tabs scroll rather than being squeezed to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
