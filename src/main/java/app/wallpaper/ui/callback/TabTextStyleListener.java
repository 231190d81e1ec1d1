/*
 * Restyles the title of a TabLayout tab's custom view as tabs are selected and unselected. It
 * applies two text appearance resources and uses the fragment's activity as the context, and
 * reselecting a tab changes nothing.
 */
package app.wallpaper.ui.callback;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.ui.wallpaper.CategoryFragment;

public class TabTextStyleListener implements TabLayout.OnTabSelectedListener {
   public final CategoryFragment fragment;

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      // Assumes every tab has a custom view that contains tv_tab; otherwise the lookup throws.
      TextView title = (TextView)tab.getCustomView().findViewById(com.hh.tippaster.R.id.tv_tab);
      title.setTextAppearance(this.fragment.getActivity(), 2131886375);
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
      ((TextView)tab.getCustomView().findViewById(com.hh.tippaster.R.id.tv_tab)).setTextAppearance(this.fragment.getActivity(), 2131886374);
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   public TabTextStyleListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }
}
