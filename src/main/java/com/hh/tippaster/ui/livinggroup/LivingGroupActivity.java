/*
 * Hosts the two-tab living-group screen and a pet on/off switch. onCreate attaches
 * LivingFragmentAdapter to the ViewPager, links the TabLayout, and gives each tab a custom title
 * view whose style follows selection. The switch state is stored as "petStatus" in the
 * JUZHEN_Account_DATA preferences and announced with a PET_SHOW or PET_HIND broadcast. When the
 * screen opens, a saved true state sends PET_SHOW again, and an interstitial ad load starts at the
 * end of onCreate.
 */
package com.hh.tippaster.ui.livinggroup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.R;

import app.ads.InterstitialAdHelper;

public class LivingGroupActivity extends AppCompatActivity {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.img_switch)
    public ImageView img_switch;

    public LivingFragmentAdapter adapter;

    /**
     * Bound to R.id.back; a tap simply closes this screen.
     */
    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_living_group);
        ButterKnife.bind(this);

        adapter = new LivingFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt below finds a tab for
        // every index under getCount.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Every tab gets this custom view here, which the selection listener relies on when it
            // looks up tv_tab_title.
            tab.setCustomView(R.layout.widget_tab_item_living);
            TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
            // Tab 0 starts with the selected style because the pager opens on page 0; after that
            // the listener below keeps the styles in step.
            if (i == 0) {
                tv_tab_title.setTextAppearance(this, R.style.TabTextSelectedStyle);
            } else {
                tv_tab_title.setTextAppearance(this, R.style.TabTextStyle);
            }
            tv_tab_title.setText(adapter.getPageTitle(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextAppearance(LivingGroupActivity.this, R.style.TabTextSelectedStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextAppearance(LivingGroupActivity.this, R.style.TabTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("点击toggleButton");
                // Flipping and then reading isSelected gives the new state, which is saved and
                // broadcast.
                img_switch.setSelected(!img_switch.isSelected());
                boolean isChecked = img_switch.isSelected();
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "JUZHEN_Account_DATA", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences
                        .edit();
                editor.putBoolean("petStatus", isChecked);
                // commit writes synchronously, so the saved value is in place before the broadcast
                // goes out.
                editor.commit();
                if (img_switch.isSelected()) {
                    Intent intent = new Intent();
                    intent.setAction("PET_SHOW");
                    sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("PET_HIND");
                    sendBroadcast(intent);
                }
            }
        });
        // setSelected does not fire the click listener, so restoring the saved state sends no
        // broadcast on its own; the check below sends it.
        img_switch.setSelected(getSharedPreferences(
                "JUZHEN_Account_DATA", MODE_PRIVATE).getBoolean("petStatus", false));

        // Only a saved true state is announced; a false state sends nothing.
        if (img_switch.isSelected()){
            Intent intent = new Intent();
            intent.setAction("PET_SHOW");
            sendBroadcast(intent);
        }

        new InterstitialAdHelper(this).loadAd("AD_SLOT_ID");

    }
}
