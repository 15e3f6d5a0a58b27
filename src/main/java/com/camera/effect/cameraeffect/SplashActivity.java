/*
 * Runs the camera screen: a CameraPreview owns the camera and calls back here with every preview
 * frame and every taken picture, and this class turns them into bitmaps for the CameraView, which
 * draws them through the chosen effect and strength. Shoot, flash and switch start disabled and
 * are enabled only by the message that a camera is open. A shot disables the shutter until
 * onPictureTaken has saved the effect-rendered frame and restarted the preview. Orientation
 * tracking follows resume and pause; sounds load on create and are released on destroy.
 */
package com.camera.effect.cameraeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.talrira.camera.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The launcher screen: the camera preview at the back, the effect drawn over it, and the controls
 * on top. Each preview frame is shown through the effect; a photo is saved as the effect shows it.
 */
public class SplashActivity extends Activity implements Camera.PictureCallback, Camera.PreviewCallback,
		OnClickListener, OnTouchListener, OnSeekBarChangeListener {
	/**
	 * Must exist before the preview's surface opens the camera. what 123 means that a camera is
	 * open: the controls that need one work from then on.
	 */
	static Handler handler;
	CameraPreview preview;
	CameraView cameraView;
	OrientationListener orientationListener;
	Button shutterButton;
	Button flashButton;
	Button switchButton;
	Button effectButton;
	Button galleryButton;
	SeekBar strengthBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The display size goes onto the shared AdManager instance before any view is built.
		AdManager.getInstance().screenWidth = metrics.widthPixels;
		AdManager.getInstance().screenHeight = metrics.heightPixels;
		SoundPlayer.init(this);
		SoundPlayer.loadDefaultSounds();
		orientationListener = new OrientationListener(this);
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 123) {
					shutterButton.setEnabled(true);
					flashButton.setEnabled(true);
					switchButton.setEnabled(true);
				}
				// Returning true marks every message handled; any other what value is consumed and
				// ignored.
				return true;
			}
		});

		FrameLayout screen = new FrameLayout(this);
		preview = new CameraPreview(this, this, this);
		cameraView = new CameraView(this);
		// The CameraView receives the autofocus results, so its focus ring can show them.
		preview.autoFocusCallback = cameraView;
		cameraView.setOnTouchListener(this);
		screen.addView(preview);
		// Added after the preview, so the effect view draws above the raw camera surface.
		screen.addView(cameraView);

		LinearLayout controls = new LinearLayout(this);
		controls.setOrientation(LinearLayout.VERTICAL);
		strengthBar = new SeekBar(this);
		strengthBar.setMax(100);
		// The bar's 0 to 100 maps to saturation 0.0 to 1.0, so it starts where the view's
		// saturation does.
		strengthBar.setProgress((int) (cameraView.saturation * 100));
		strengthBar.setOnSeekBarChangeListener(this);
		controls.addView(strengthBar);
		LinearLayout buttons = new LinearLayout(this);
		switchButton = addButton(buttons, "Switch");
		flashButton = addButton(buttons, "Flash");
		shutterButton = addButton(buttons, "Shoot");
		effectButton = addButton(buttons, "Effect");
		galleryButton = addButton(buttons, "Gallery");
		shutterButton.setEnabled(false);
		flashButton.setEnabled(false);
		switchButton.setEnabled(false);
		controls.addView(buttons);
		screen.addView(controls, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(screen);
	}

	private Button addButton(LinearLayout row, String word) {
		Button button = new Button(this);
		button.setText(word);
		button.setTextSize(12);
		button.setOnClickListener(this);
		// Width 0 with weight 1 gives the five buttons equal shares of the row.
		row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	CameraPreview getCameraState() {
		return preview;
	}

	CameraView getDrawingView() {
		return cameraView;
	}

	@Override
	public void onClick(View v) {
		if (v == shutterButton) {
			// Taken again only once this picture is saved and the preview runs again.
			shutterButton.setEnabled(false);
			preview.camera.takePicture(null, null, preview.pictureCallback);
		} else if (v == flashButton) {
			// Toggles on and off; any other current mode, null included, becomes on.
			preview.setFlashMode("on".equals(preview.flashMode) ? "off" : "on");
		} else if (v == switchButton) {
			preview.switchCamera();
		} else if (v == effectButton) {
			// Cycles effects 0 to 8; the tap after 8 wraps back to 0.
			cameraView.effectMode = (cameraView.effectMode + 1) % 9;
			cameraView.invalidate();
		} else if (v == galleryButton) {
			startActivity(new Intent(this, SavedElement.class));
		}
	}

	/** A tap focuses; the preview hands the result on to the CameraView. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the finger lifting counts, and only with a camera open; returning true consumes the
		// whole gesture.
		if (event.getAction() == MotionEvent.ACTION_UP && preview.camera != null) {
			preview.focusing = true;
			preview.camera.autoFocus(preview);
			// Redraws at once so the ring shows the focusing state.
			cameraView.invalidate();
		}
		return true;
	}

	/** Turns each NV21 frame (Y plane, then V and U interleaved at half resolution) into ARGB. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		int width = preview.previewWidth;
		int height = preview.previewHeight;
		// One int per pixel; the frame itself holds width*height Y bytes followed by half as many
		// chroma bytes.
		int[] argb = new int[width * height];
		for (int row = 0; row < height; row++) {
			// Two image rows share each chroma row, so rows 4 and 5 both read the chroma row
			// starting at width*height + 2*width.
			int chroma = width * height + (row >> 1) * width;
			for (int col = 0; col < width; col++) {
				// BT.601 with the coefficients scaled by 1024.
				int y = Math.max((data[row * width + col] & 0xff) - 16, 0) * 1192;
				// col & ~1 rounds down to an even column, so columns 6 and 7 share V at offset 6
				// and U at offset 7.
				int v = (data[chroma + (col & ~1)] & 0xff) - 128;
				int u = (data[chroma + (col & ~1) + 1] & 0xff) - 128;
				// For Y 81, V 240, U 90: y = 65*1192 = 77480; red = (77480 + 1634*112) >> 10 =
				// 254; green and blue come out negative and clamp to 0, giving pure red.
				argb[row * width + col] = 0xff000000 | (clamp((y + 1634 * v) >> 10) << 16)
						| (clamp((y - 833 * v - 400 * u) >> 10) << 8) | clamp((y + 2066 * u) >> 10);
			}
		}
		// A new bitmap is built for every frame and replaces the view's previous one.
		cameraView.setPhotoBitmap(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
		cameraView.invalidate();
	}

	private static int clamp(int colour) {
		// Keeps each channel within 0..255 before it is shifted into its byte of the pixel.
		return Math.min(Math.max(colour, 0), 255);
	}

	/** Saves the photo as the effect shows it in Pictures/<appName>, the folder that the gallery lists. */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// The full JPEG replaces the last preview frame, so captureFrame renders the photo itself
		// through the current effect and strength.
		cameraView.setPhotoBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		Bitmap photo = cameraView.captureFrame();
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				AdManager.getInstance().appName);
		folder.mkdirs();
		// try-with-resources closes the stream even when compress throws.
		try (FileOutputStream out = new FileOutputStream(new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg"))) {
			photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			// After a failure the flow carries on: the effect plays, the preview restarts and the
			// shutter comes back.
			Toast.makeText(this, "Unable to save the photo.", Toast.LENGTH_LONG).show();
		}
		cameraView.playShutterEffect();
		// Taking a picture stops the preview.
		preview.restartPreview();
		shutterButton.setEnabled(true);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 50, for example, gives saturation 0.5.
		cameraView.saturation = progress / 100f;
		cameraView.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		orientationListener.start();
	}

	@Override
	protected void onPause() {
		// Orientation is tracked only while the screen is in front; the listener stops before
		// super.onPause runs.
		orientationListener.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		SoundPlayer.release();
		super.onDestroy();
	}
}
