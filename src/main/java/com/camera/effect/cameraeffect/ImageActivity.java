/*
 * Shows one saved photo full-screen with a Delete button over it, taking the path from the shared
 * image-path list at the position the intent names. Delete removes that same entry from the list,
 * deletes its file, asks the gallery to rebuild through its static handler, and closes the viewer.
 */
package com.camera.effect.cameraeffect;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talrira.camera.AdManager;

import java.io.File;

/**
 * Shows one saved photo, the one at extra INDEX in appState.imagePaths. Delete removes the file and
 * its path, has the gallery rebuild its grid (what 1) and closes.
 */
public class ImageActivity extends Activity implements OnClickListener {
	AdManager appState = AdManager.getInstance();
	ImageView imageView;
	Button deleteButton;
	int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an INDEX extra this is 0; the shared list must hold at least index+1 paths, or
		// get throws.
		index = getIntent().getIntExtra("INDEX", 0);
		FrameLayout screen = new FrameLayout(this);
		imageView = new ImageView(this);
		screen.addView(imageView);
		deleteButton = new Button(this);
		deleteButton.setText("Delete");
		deleteButton.setOnClickListener(this);
		screen.addView(deleteButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(screen);
		Picasso.with(getApplicationContext()).load(new File(appState.imagePaths.get(index))).fit().centerCrop().into(imageView);
	}

	@Override
	public void onClick(View v) {
		// remove returns the path it drops, so list entry and file go together; later entries
		// shift down by one.
		new File(appState.imagePaths.remove(index)).delete();
		SavedElement.handler.sendEmptyMessage(1);
		finish();
	}
}
