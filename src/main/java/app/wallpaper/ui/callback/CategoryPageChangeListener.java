/*
 * Handles page changes for a ViewPager tied to a CategoryFragment. Selection and scroll-state
 * changes only check that the fragment is non-null, and scroll offsets are ignored.
 */
package app.wallpaper.ui.callback;

import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.ui.wallpaper.CategoryFragment;

import java.util.Objects;

public class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
   public final CategoryFragment fragment;

   @Override
   public void onPageSelected(int position) {
      // Throws NullPointerException here if the listener was built with a null fragment.
      Objects.requireNonNull(this.fragment);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      Objects.requireNonNull(this.fragment);
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public CategoryPageChangeListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }
}
