/*
 * Shows a pager of sticker or atlas images passed in through the Intent, with left and right
 * arrows, like, praise and download actions, and links to two other apps. initView reads the
 * extras, builds one page view per item, and wires clicks and page changes. Both paths keep
 * currentPosition and the view model's currentPosition in step and then call refreshState, which
 * pushes the current item's like, praise and saved-file state into LiveData. The isLiked and
 * isPraised observers write each change back into mediaList and post an EB_TipOperation for other
 * screens.
 */
package com.hh.tippaster.ui.picture;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.EB_TipOperation;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.ActivityPictureDetailsBinding;
import com.svkj.basemvvm.base.MvvmActivity;

import helper.ApiHelper;

import java.io.File;
import java.util.ArrayList;

import app.picture.callback.PictureDownloadConsumer;
import app.common.util.AdStatistics;
import app.common.util.AccountPrefs;
import app.base.core.rx.permission.PermissionRequester;

import app.ads.InterstitialAdHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 贴纸/图集详情
 */
public class PictureDetailsActivity extends MvvmActivity<ActivityPictureDetailsBinding, PictureDetailsViewModel> {

	/**
	 * Page shown when the Intent has no position extra.
	 */
	public static final int DEFAULT_POSITION = 0;

	public ArrayList<MediaDetailsInfo> mediaList;  //图集或贴纸列表
	public boolean isTip = true;

	public int currentPosition = 0;
	/**
	 * Holds one view per mediaList item, in the same order. The pager adapter and the arrow
	 * handlers index into it, so its size is the page count.
	 */
	public ArrayList<View> pageViews = new ArrayList<>();


	//启动action
	public static void start(Context context, ArrayList<MediaDetailsInfo> list, int position, boolean isTip) {
		context.startActivity(new Intent(context, PictureDetailsActivity.class)
				.putExtra("list", list)
				.putExtra("position", position)
				.putExtra("isTip", isTip));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_picture_details;
	}

	@Override
	public int getBindingVariable() {
		return 7;
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		setStatusBarColor(R.color.white);
		// Without extras, mediaList stays null, no pages are built and both arrows are hidden
		// below.
		if (getIntent().getExtras() != null) {
			mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
			currentPosition = getIntent().getExtras().getInt("position", DEFAULT_POSITION);
			isTip = getIntent().getExtras().getBoolean("isTip", true);

			getViewModel().currentPosition.setValue(currentPosition);
			getViewModel().mediaListData.setValue(mediaList);
			getViewModel().title.setValue(isTip ? "贴纸详情" : "图集详情");
		}

		binding.openAppLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppOrMarket(PictureDetailsActivity.this, false);
			}
		});

		binding.moreAppsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppOrMarket(PictureDetailsActivity.this, true);
			}
		});

		//添加页数据到viewPage
		if (mediaList != null) {
			for (int i = 0; i < mediaList.size(); i++) {
				LinearLayout pageLayout = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				pageLayout.setLayoutParams(params);
				pageLayout.setOrientation(LinearLayout.VERTICAL);
				ImageView imageView = new ImageView(this);
				pageLayout.addView(imageView);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				imageParams.leftMargin = ApiHelper.dp2px(this, 20);
				imageParams.rightMargin = ApiHelper.dp2px(this, 20);
				imageView.setLayoutParams(imageParams);
				AdStatistics.loadImage(this, 16, mediaList.get(i).getImgUrl(), imageView);
				pageViews.add(pageLayout);
			}

			ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
			binding.tipViewPage.setAdapter(pagerAdapter);
		}


		// This runs on every setValue, including those from refreshState, so a plain page change
		// also writes the flag back and posts an event. The code sent is 2 when praised and 3 when
		// not.
		getViewModel().isPraised.observe(this, aBoolean -> {
			mediaList.get(getViewModel().currentPosition.getValue()).setPraise(aBoolean);
			//发送全局消息，贴图状态改变
			EventBus.getDefault().post(new EB_TipOperation(mediaList.get(getViewModel().currentPosition.getValue()).getId(),
					aBoolean ? 2 : 3));
		});

		// 点赞或取消点赞
		getViewModel().isLiked.observe(this, aBoolean -> {
			// Same pattern as praise, keyed by the current item's id: code 0 when liked and 1 when
			// not.
			mediaList.get(getViewModel().currentPosition.getValue()).setLike(aBoolean);
			//发送全局消息，贴图状态改变
			EventBus.getDefault().post(new EB_TipOperation(mediaList.get(getViewModel().currentPosition.getValue()).getId(),
					aBoolean ? 0 : 1));
		});

		//download
		binding.llDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both storage permissions are requested together, and PictureDownloadConsumer
				// receives the permission result.
				new PermissionRequester(PictureDetailsActivity.this)
						.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(new PictureDownloadConsumer(PictureDetailsActivity.this));

			}
		});

		//翻页
		binding.ivLeftDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click moves by one page through setCurrentItem, which makes the pager call
				// onPageSelected to update the arrows, the view model and refreshState. On the
				// first page a toast is shown instead.
				if (pageViews.size() == 0) {
					AdStatistics.showToast(PictureDetailsActivity.this, "还未有图片");
				} else if (currentPosition == 0) {
					AdStatistics.showToast(PictureDetailsActivity.this, "已经是第一张了");
				} else {
					currentPosition--;
					binding.tipViewPage.setCurrentItem(currentPosition);
				}
			}
		});

		binding.ivRightDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This mirrors the left arrow; the upper bound is pageViews.size() - 1, for
				// example 2 with three pages.
				if (pageViews.size() == 0) {
					AdStatistics.showToast(PictureDetailsActivity.this, "还未有图片");
				} else if (currentPosition == pageViews.size() - 1) {
					AdStatistics.showToast(PictureDetailsActivity.this, "已经是最后一张了");
				} else {
					currentPosition++;
					binding.tipViewPage.setCurrentItem(currentPosition);
				}

			}
		});

		//图片滑动了
		binding.tipViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swipes and arrow clicks both end here, so this is the one place that syncs
				// currentPosition, arrow visibility and the view model. Example with 3 pages at
				// position 2: the left arrow is shown, and the right arrow is hidden because 2 is
				// not below 3 - 1.
				currentPosition = position;
				//设置左右箭头显示状态
				if (pageViews.size() > 0) {
					binding.ivLeftDown.setVisibility(currentPosition > 0 ? View.VISIBLE : View.GONE);
					binding.ivRightDown.setVisibility(currentPosition < pageViews.size() - 1 ? View.VISIBLE : View.GONE);
				}
				getViewModel().currentPosition.setValue(currentPosition);

				refreshState();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


		//设置左右箭头显示状态
		if (pageViews.size() == 0) {
			binding.ivLeftDown.setVisibility(View.GONE);
			binding.ivRightDown.setVisibility(View.GONE);
		}


		//当前页显示
		if (currentPosition < pageViews.size()) {
			binding.tipViewPage.setCurrentItem(currentPosition);

			//设置左右箭头显示状态
			if (pageViews.size() > 0) {
				binding.ivLeftDown.setVisibility(currentPosition > 0 ? View.VISIBLE : View.GONE);
				binding.ivRightDown.setVisibility(currentPosition < pageViews.size() - 1 ? View.VISIBLE : View.GONE);
			}
			refreshState();
		}

		//显示插屏广告
		boolean isCanShow = AccountPrefs.getAppConfigInfo(this).getDetailedInsertStreamAd() == 0;
		if (isCanShow) {
			new InterstitialAdHelper(this).loadAd("YOUR_AD_SLOT_ID");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Returns early when there is nothing to show. Otherwise it copies the current item's like and
	 * praise flags into the view model. The item is marked downloadable only if no file named
	 * after the URL's last path segment exists under DCIM/Camera on external storage; a URL ending
	 * in /a/b.png checks DCIM/Camera/b.png.
	 */
	public final void refreshState() {
		if (mediaList == null || mediaList.size() == 0) {
			return;
		}
		getViewModel().isLiked.setValue(mediaList.get(currentPosition).isLike());
		getViewModel().isPraised.setValue(mediaList.get(currentPosition).isPraise());
		// 图片是否已保存到相册目录
		String imgUrl = mediaList.get(currentPosition).getImgUrl();
		String fileName = imgUrl.lastIndexOf("/") > 0 ? imgUrl.substring(imgUrl.lastIndexOf("/") + 1) : null;
		String filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
		new File(filePath);
		getViewModel().downloadable.setValue(!new File(filePath).exists());
	}

	/**
	 * Serves the prebuilt pageViews. instantiateItem adds the stored view and returns it as the
	 * key, isViewFromObject matches by identity, and destroyItem only detaches the view, so each
	 * view is reused when its page comes back.
	 */
	public class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView(pageViews.get(position));
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}

	@Override
	public PictureDetailsViewModel getViewModel() {
		return createViewModel(PictureDetailsViewModel.class);
	}

	/**
	 * 打开应用，未安装时跳转应用市场
	 *
	 * @param isMore 为 true 时打开 com.guka.more，否则打开 com.ddjs.ddsz
	 */
	public static void openAppOrMarket(PictureDetailsActivity context, boolean isMore) {
		// Checks whether the chosen package is installed; any lookup failure, such as
		// NameNotFoundException, counts as not installed.
		String packageName = isMore ? "com.guka.more" : "com.ddjs.ddsz";

		// 软件是否存在
		boolean applicationIsExist = false;
		if (!TextUtils.isEmpty(packageName)) {
			try {
				PackageInfo pi = context.getPackageManager()
						.getPackageInfo(packageName,
								PackageManager.GET_UNINSTALLED_PACKAGES);
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
						packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				if (pi != null && ai != null) {
					applicationIsExist = true;
				}
			} catch (Exception e) {
				applicationIsExist = false;
			}
		}

		// An installed app is started through its launch intent. Otherwise a market details link
		// for the package opens in a new task, and a failure there, such as no app handling market
		// links, is only logged.
		if (applicationIsExist) {
			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			context.startActivity(intent);
		} else {
			try {
				if (!TextUtils.isEmpty(packageName)) {
					Uri uri = Uri.parse("market://details?id=" + packageName);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					if (!TextUtils.isEmpty(null)) {
						it.setPackage(null);
					}
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
