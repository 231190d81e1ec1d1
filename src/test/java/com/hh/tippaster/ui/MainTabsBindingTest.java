package com.hh.tippaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hh.tippaster.R;
import com.hh.tippaster.databinding.ActivityMainBinding;
import com.hh.tippaster.databinding.ActivityMainBindingImpl;
import com.svkj.basemvvm.base.MvvmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** activity_main bound to MainActivityViewModel through MvvmActivity and the data binding mapper. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsBindingTest {

    public static class TabsActivity extends MvvmActivity<ActivityMainBinding, MainActivityViewModel> {
        @Override
        public int getLayoutId() {
            return R.layout.activity_main;
        }

        @Override
        public int getBindingVariable() {
            return 3;
        }

        @Override
        public MainActivityViewModel getViewModel() {
            return createViewModel(MainActivityViewModel.class);
        }

        @Override
        public void initView() {
        }
    }

    private TabsActivity activity;
    private ActivityMainBindingImpl binding;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        binding = (ActivityMainBindingImpl) activity.binding;
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        binding.executePendingBindings();
    }

    @Test
    public void tabCommandsSwitchTabIndexAndTheTabViewsFollow() {
        assertTrue(binding.homeIcon.isSelected());
        assertFalse(binding.pictureLabel.isSelected());

        binding.rightTab.performClick();
        idle();
        assertEquals(3, (int) activity.viewModel.tabIndex.getValue());
        assertTrue(binding.pictureIcon.isSelected());
        assertTrue(binding.pictureLabel.isSelected());
        assertFalse(binding.homeIcon.isSelected());
        assertFalse(binding.homeLabel.isSelected());

        binding.leftTab.performClick();
        idle();
        assertEquals(0, (int) activity.viewModel.tabIndex.getValue());
        assertTrue(binding.homeLabel.isSelected());
        assertFalse(binding.pictureIcon.isSelected());
    }

    @Test
    public void viewModelRequestsReachTheScreen() {
        activity.viewModel.uiEvents.toastLiveData.postValue("saved");
        idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        activity.viewModel.startActivity(TabsActivity.class, null);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabsActivity.class.getName(), started.getComponent().getClassName());

        activity.viewModel.finish();
        idle();
        assertTrue(activity.isFinishing());
    }
}
