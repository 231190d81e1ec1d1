/*
 * Click handler bound to one item position of a WallpaperChildAdapter; a click passes that
 * position on to the adapter's SelectListener.
 */
package app.wallpaper.ui.callback;

import android.view.View;

import com.hh.tippaster.ui.wallpaper.WallpaperChildAdapter;

import app.ui.listener.SelectListener;

public class ChildAdapterClickListener implements View.OnClickListener {
   public final WallpaperChildAdapter adapter;
   public final int position;

   @Override
   public void onClick(View view) {
      // The listener is read at click time, so one set after binding still gets the event, and an
      // unset one makes the click do nothing.
      SelectListener listener = this.adapter.listener;
      if (listener != null) {
         listener.onSelected(this.position);
      }

   }

   public ChildAdapterClickListener(WallpaperChildAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
