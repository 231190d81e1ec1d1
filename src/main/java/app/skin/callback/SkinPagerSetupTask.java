/*
 * Sets up the skin details pager with a page transformer that scales and fades pages and a
 * fragment adapter built from the activity's media list, its type and the pager's height. A page
 * listener keeps the activity and view model positions in step. It ends by jumping to the
 * activity's saved position and loading that skin's state.
 */
package app.skin.callback;

import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.ui.skin.SkinDetailsActivity;
import com.hh.tippaster.ui.skin.SkinDetailsFragmentAdapter;
import com.hh.tippaster.widget.ScaleAlphaPageTransformer;

public class SkinPagerSetupTask implements Runnable {
    public final SkinDetailsActivity activity;

    public SkinPagerSetupTask(SkinDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScaleAlphaPageTransformer scaleAlphaPageTransformer = new ScaleAlphaPageTransformer();
        scaleAlphaPageTransformer.alphaEnabled = true;
        scaleAlphaPageTransformer.scaleEnabled = true;
        activity.binding.viewPager.setPageTransformer(true, scaleAlphaPageTransformer);
        activity.binding.viewPager.setPageMargin(1);
        // getHeight is read when this runs and is 0 if the pager has not been laid out yet.
        activity.pagerAdapter = new SkinDetailsFragmentAdapter(activity.getSupportFragmentManager(), activity.binding.viewPager.getHeight(), activity.mediaList, activity.mediaType);
        activity.binding.viewPager.setAdapter(activity.pagerAdapter);
        activity.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only mediaType 0 refreshes the activity on each page change.
                if (activity.mediaType == 0) {
                    activity.refresh();
                }
                activity.currentPosition = position;
                activity.getViewModel().position.setValue(position);
                activity.loadCurrentState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        activity.binding.viewPager.setOffscreenPageLimit(3);
        // ViewPager dispatches onPageSelected only when the item changes, so for position 0 the
        // listener would not load the state, and the explicit call below covers that case.
        activity.binding.viewPager.setCurrentItem(activity.currentPosition);
        activity.loadCurrentState();
    }
}
