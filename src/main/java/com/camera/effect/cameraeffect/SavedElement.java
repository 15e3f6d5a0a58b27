/*
 * Lists the files in the app's Pictures folder into appState.imagePaths and shows them as square
 * thumbnails in a grid; tapping a thumbnail opens ImageActivity with its index. Sizes are scaled
 * from a 720 by 1280 reference screen using appState.screenWidth and screenHeight. The static
 * handler, which is also passed to the banner listener, shows adFrame for what 123 and rebuilds
 * the grid for what 1. Grid touches and back presses both feed countAndShowAd.
 */
package com.camera.effect.cameraeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrira.camera.AdManager;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.i;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Gallery screen for the files saved under Pictures/Cartoon Camera. The file paths are kept in
 * appState.imagePaths, and a grid position is also the index into that list.
 */
public class SavedElement extends Activity implements OnClickListener {

	/**
	 * Shared state from AdManager.getInstance(): screen size, imagePaths and the ad counters used
	 * below.
	 */
	AdManager appState = AdManager.getInstance();
	FrameLayout topFrame;
	ImageView backButton;
	TextView topText;
	TextView noDataText;
	FrameLayout adFrame;
	GridView gridView;
	ImageAdapter adapter;
	FrameLayout facebookAdFrame;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_grid);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		topFrame = findViewById(R.id.top_frame);
		backButton = findViewById(R.id.back);
		topText = findViewById(R.id.top_text);
		noDataText = findViewById(R.id.no_data);
		adFrame = findViewById(R.id.ad_bar);
		gridView = findViewById(R.id.gridView);
		facebookAdFrame = findViewById(R.id.ad_bar_facebook);
		// With screenHeight 1920 the top bar is 1920 * 100 / 1280 = 150 px and the back button is
		// 120 px square.
		int topHeight = appState.screenHeight * 100 / 1280;
		LinearLayout.LayoutParams topLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topHeight);
		topFrame.setLayoutParams(topLayoutParam);
		int backSide = appState.screenHeight * 80 / 1280;
		FrameLayout.LayoutParams backParam = new FrameLayout.LayoutParams(backSide, backSide,Gravity.CENTER_VERTICAL|Gravity.LEFT);
		backButton.setLayoutParams(backParam);
		gridView.setVerticalSpacing(appState.screenHeight * 10 / 1280);
		// With screenWidth 1080 the text size is 1080 * 45 / 720 = 67 px after integer division.
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.screenWidth * 45 / 720);
		noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.screenWidth * 45 / 720);
		backButton.setOnClickListener(this);
		// Only ACTION_UP is counted, so each gesture counts once; returning false leaves scrolling
		// and cell clicks working.
		gridView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					countAndShowAd();
				}
				return false;
			}
		});
		// adFrame stays hidden until the handler receives what 123.
		adFrame.setVisibility(View.GONE);
		// handler is static, so creating this activity again replaces the callback. It must be
		// assigned before it is passed to the listener further down. A message with what 1
		// rebuilds the grid from imagePaths.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 123) {
					adFrame.setVisibility(View.VISIBLE);
				}
				if (msg.what == 1) {
					// The adapter reads imagePaths on every call, so notifyDataSetChanged is
					// enough once the adapter exists.
					if (appState.imagePaths.size() > 0) {
						if (adapter == null) {
							adapter = new ImageAdapter();
							gridView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						gridView.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else {
						gridView.setVisibility(View.GONE);
						noDataText.setVisibility(View.VISIBLE);
					}
				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
		e_2 bannerView = new e_2(this);
		bannerView.a(getResources().getString(R.string.banner_id));
		bannerView.a(d_2.g);
		bannerView.a(new AdListeners.BannerListener(this, handler));
		adFrame.addView(bannerView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
	    bannerView.a(new c_2.a_2().a());
		loadImages();
		appState.showAdIfDue(getApplicationContext(),true);
	}
	private void loadImages(){
		// Cleared first so that reopening the screen does not duplicate entries in the shared
		// list.
		appState.imagePaths.clear();
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + appState.appName;
		File appDir = new File(path);
		// A missing folder leaves the list empty, and listFiles can return null. Every entry is
		// added, in the unspecified order listFiles returns.
		if(appDir.isDirectory()){
			File[] imgs = appDir.listFiles();
			if(imgs != null && imgs.length > 0){
				for(int i = 0; i < imgs.length; i++){
					appState.imagePaths.add(imgs[i].getAbsolutePath());
				}
			}
		}
		if (appState.imagePaths.size() > 0) {
			adapter = new ImageAdapter();
			gridView.setAdapter(adapter);
			gridView.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		} else {
			// In the empty case facebookAdFrame is hidden, and only the overridden a() below makes
			// it visible again.
			gridView.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
			facebookAdFrame.setVisibility(View.GONE);
			i adView = new i(getApplicationContext());
			adView.a(getResources().getString(R.string.native_id));
			adView.a(new d_2(LayoutParams.MATCH_PARENT, 150));
			adView.a(new com.google.android.gms.ads.a_2() {
				@Override
				public void a() {
					super.a();
					facebookAdFrame.setVisibility(View.VISIBLE);
				}

			});
			FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL);
			// With screenHeight 1920 the bottom margin is 15 px.
			adParam.bottomMargin = appState.screenHeight * 10 / 1280;
			facebookAdFrame.addView(adView,adParam);
			adView.a(new c_2.a_2().a());
		}
	}
	public static Handler handler;

	final class ImageAdapter extends BaseAdapter {
		public int getCount() {
			return appState.imagePaths.size();
		}

		public Object getItem(int position) {
			// Returns the position rather than the path; callers index imagePaths with it.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Sizes and colours are set only when a cell is first inflated; recycled cells keep
			// them through the ViewHolder tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.image_list_item,parent, false);
				holder = new ViewHolder();
				holder.frame = convertView.findViewById(R.id.main_frame);
				holder.image = convertView.findViewById(R.id.image);
				holder.progressBar = convertView.findViewById(R.id.progressBar1);
				// With screenWidth 1080 each cell is 490 px square, so two fit per row with
				// spacing.
				int frameWidth = (int) (appState.screenWidth / 2.2);
				FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(frameWidth, frameWidth,Gravity.CENTER);
				holder.frame.setLayoutParams(frameParam);
				FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,Gravity.CENTER);
				// All four margins come from screenHeight, so with 1920 each is 6 px.
				imageParam.topMargin = appState.screenHeight * 4 / 1280;
				imageParam.bottomMargin = appState.screenHeight * 4 / 1280;
				imageParam.leftMargin = appState.screenHeight * 4 / 1280;
				imageParam.rightMargin = appState.screenHeight * 4 / 1280;
				holder.image.setLayoutParams(imageParam);
				// With screenWidth 1080 the progress bar is 90 px square.
				int pbSize = appState.screenWidth / 12;
				FrameLayout.LayoutParams pbParam = new FrameLayout.LayoutParams(pbSize, pbSize,Gravity.CENTER);
				holder.progressBar.setLayoutParams(pbParam);
				holder.image.setScaleType(ScaleType.CENTER_CROP);
				holder.frame.setBackgroundColor(Color.parseColor("#f6b85d"));
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Picasso 2.5.2 keeps the deferred fit() request of a view bound again before its layout
			// (a grid binds its first cell twice); that request would then run without this callback.
			Picasso.with(getApplicationContext()).cancelRequest(holder.image);
			// onSuccess hides the progress bar and onError shows it.
			Picasso.with(getApplicationContext()).load(new File(appState.imagePaths.get(position))).fit().centerCrop().into(holder.image, new Callback() {
				@Override
				public void onSuccess() {
					holder.progressBar.setVisibility(View.GONE);
				}
				
				@Override
				public void onError() {
					holder.progressBar.setVisibility(View.VISIBLE);
				}
			});
			// The listener is replaced on each bind, so a recycled cell opens its current position
			// and not the one it first showed.
			convertView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(SavedElement.this,ImageActivity.class);
					intent.putExtra("INDEX", position);
					startActivity(intent);
				}
			});
			return convertView;
		}

		final class ViewHolder {
			FrameLayout frame;
			ImageView image;
			ProgressBar progressBar;
		}
	}
	/**
	 * Counts grid touches and back presses. Once the count exceeds adShowThreshold, it resets to
	 * 0 and calls showAdIfDue. With adShowThreshold 3, the 4th event triggers the call.
	 */
	final void countAndShowAd(){
		appState.adShowCount++;
		if(appState.adShowCount > appState.adShowThreshold){
			appState.adShowCount = 0;
			appState.showAdIfDue(getApplicationContext(),false);
		}
	}
	@Override
	public void onClick(View v) {
		// The tap is counted before finish, so it is recorded while the activity is still open.
		if (v == backButton) {
			countAndShowAd();
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity first, and the press is still counted after
		// that.
		super.onBackPressed();
		countAndShowAd();
	}
}
