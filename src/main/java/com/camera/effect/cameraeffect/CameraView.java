/*
 * Draws the current still photo over the whole view with a colour effect, plus a fading focus
 * ring. setPhotoBitmap works out a scale that covers the view from the view size and camera
 * orientation, and negates it to mirror the front camera. drawEffect builds a colour matrix from
 * effectMode and saturation, then draws the bitmap centred, scaled and rotated. onDraw runs
 * drawEffect on screen and advances its timers, while captureFrame runs it into a new bitmap.
 */
package com.camera.effect.cameraeffect;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.talrira.camera.AdManager;

import java.io.File;

public final class CameraView extends View implements Camera.AutoFocusCallback {
	AdManager adManager = AdManager.getInstance();
	Bitmap bufferBitmap = null;

	Bitmap photoBitmap = null;
	/**
	 * Static, so all instances share it. It holds the previous onDraw time in seconds; 0 means no
	 * frame yet, so the first frame sees an elapsed time of 0.
	 */
	static double lastFrameTime = 0;
	RenderThread renderThread = null;
	Canvas drawCanvas = null;
	boolean frozen = false;
	float pulseScale = 0;

	int orientation = Configuration.ORIENTATION_PORTRAIT;

	float[] tempValues = new float[3];

	float densityScale = 1;

	int effectMode = 0;

	boolean enabled = true;
	float offsetY = 0;
	float scrollOffset = 0;

	boolean active = true;
	float saturation = 0.5f;

	boolean useFilter = true;

	boolean capturing = false;
	boolean paused = false;
	boolean saving = false;
	boolean flashOn = false;
	boolean previewRunning = false;

	private boolean pendingDraw = false;

	private boolean hasSavedPhotos = false;

	Dialog dialog = null;
	Toast toast = null;
	int frameCount = 0;

	float animTime = 0;
	float zoomFactor = 1;
	float dimAmount = 0;
	float overlayAlpha = 0;
	float fadeLevel = 0;

	int cameraId = -1;

	long lastDrawTime = 0;

	long startTimeMs = 0;
	long pauseTimeMs = 0;

	boolean cameraReady = false;
	/**
	 * Set to 1 by onAutoFocus and lowered by 2 per second in onDraw when the camera is not
	 * focusing; the ring alpha is 255 times this value, so the ring fades in half a second.
	 */
	float focusRingProgress = 0;
	boolean focusSucceeded = false; // True if auto-focus succeeded.
	float currentAngle = 0; // degrees
	SplashActivity activity;
	Paint bitmapPaint = new Paint();
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	CameraView(SplashActivity splashActivity) {
		super(splashActivity);
		activity = splashActivity;
		checkSavedPhotos();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// displayMetrics is already set here because field initialisers run right after
		// super(...). The factor is 1 at density 1.5 and 2 at density 3.0.
		densityScale = displayMetrics.density / 1.5f;
	}

	/**
	 * File.listFiles returns null when the folder is missing, so reading its length throws; the
	 * catch prints the error and hasSavedPhotos stays false.
	 */
	final void checkSavedPhotos() {
		hasSavedPhotos = false;
		String path;
		try {
			path = Environment.getExternalStorageDirectory().toString() + "/"
					+ adManager.appName + "/";
			File directory = new File(path);
			File[] files = directory.listFiles();
			if (files.length > 0) {
				hasSavedPhotos = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	Matrix tempMatrix = new Matrix();

	public static void resetEffects() {

	}
	
	public static void clearEffects() {
	}

	@Override
	public final void onDraw(Canvas canvas) {
		long currentTime = System.currentTimeMillis();
		double currentTimeSeconds = (double) currentTime / 1000;
		double elapsedTime = currentTimeSeconds - lastFrameTime;
		if (lastFrameTime == 0) {
			elapsedTime = 0;
		}
		pulseScale = (float) Math.max(pulseScale - elapsedTime * 2, 0.1f);
		lastFrameTime = currentTimeSeconds;

		// Increment animation clock.
		animTime += Math.min(elapsedTime, 0.1f);
		// Eases currentAngle toward minus the pitch at 10 + 800·sin(halfGap) degrees per second,
		// where halfGap is half the gap in radians and the gap is capped at 90°. A 30° gap gives
		// about 217°/s, or 3.6° in a 1/60 s frame; the clamps below stop it from overshooting.
		float desiredAngle = -OrientationListener.getPitch();
		float diff = currentAngle - desiredAngle;
		diff = Math.min(Math.abs(diff), 90);
		float halfGap = diff * 3.1415f / 360;
		if (desiredAngle < currentAngle) {
			currentAngle -= (10 + Math.sin(halfGap) * 800) * elapsedTime;
			if (currentAngle < desiredAngle) {
				currentAngle = desiredAngle;
			}
		} else if (desiredAngle > currentAngle) {
			currentAngle += (10 + Math.sin(halfGap) * 800) * elapsedTime;
			if (currentAngle > desiredAngle) {
				currentAngle = desiredAngle;
			}
		}

		// Draw the camera screen synchronously (on this GUI thread).
		drawEffect(canvas, false);

		// setAlpha must follow each setColor, because setColor replaces the alpha too; that is why
		// the grey focusing case sets both again.
		if (focusRingProgress > 0 || activity.getCameraState().focusing) {
			Paint paint = new Paint();
			paint.setColor(Color.GREEN);

			if (focusSucceeded == false) {
				// Red when auto-focus failed.
				paint.setColor(Color.RED);
			}

			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(3);

			// The fade value goes below zero on its last step, hence the clamp.
			paint.setAlpha((int) Math.max(255f * focusRingProgress, 0));

			if (activity.getCameraState().focusing) {
				paint.setColor(Color.GRAY);
				paint.setAlpha(128);
			} else {
				focusRingProgress = (float) (focusRingProgress - elapsedTime * 2);
			}

			// Draw focus ring.
			int centerX = getWidth() / 2;
			int centerY = getHeight() / 2;
			int size = 30;
			Rect rect = new Rect(centerX - size, centerY - size, centerX + size,
					centerY + size);
			canvas.drawRect(rect, paint);
		}
		bitmapPaint.setAlpha(255);

		// Dim while no photos have been saved yet.
		if (hasSavedPhotos == false) {
			bitmapPaint.setAlpha(128);
		}
		if (densityScale < 1.0f || densityScale > 1.0f) {
			bitmapPaint.setFilterBitmap(true);
		}
		bitmapPaint.setAlpha(255);

		super.onDraw(canvas);
		lastDrawTime = System.currentTimeMillis();
	}

	/**
	 * Uses filtering and anti-aliasing and leaves out the focus ring, which only onDraw draws. The
	 * view needs a non-zero size, or Bitmap.createBitmap throws.
	 */
	public final Bitmap captureFrame() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		drawEffect(canvas, true);

		return bitmap;
	}

	Matrix drawMatrix = new Matrix();

	private void drawEffect(Canvas canvas, boolean saveMode) {

		// Modes 3, 4, 7 and 8 use this matrix instead of saturation. c ranges over -0.25..0.25 and
		// t equals -c/2. The matrix scales all three colour channels by 1+c and offsets them
		// by t*255. At saturation 1 the offset is -31.875.
		if (effectMode == 3 || effectMode == 4 || effectMode == 7
				|| effectMode == 8) {
			// Do super-contrast
			float c = (saturation - 0.5f) * 0.5f;
			float t = -(1.0f + c) * 0.5f + 0.5f;

			saturationMatrix.set(new float[] { 1 + c, 0, 0, 0, t * 255, 0, 1 + c, 0, 0,
					t * 255, 0, 0, 1 + c, 0, t * 255, 0, 0, 0, 1, 0 });
		} else {
			// Maps 0..0.5 to 0..1 and 0.5..1 to 1..3. Both branches give 1, meaning no change, at
			// 0.5, and 0.75 gives 2.
			if (saturation < 0.5f) {
				saturationMatrix.setSaturation(saturation * 2);
			} else {
				saturationMatrix.setSaturation(1 + 4 * (saturation - 0.5f));
			}
		}

		colorFilter = new ColorMatrixColorFilter(
				saturationMatrix);

		if (photoBitmap == null) {
			canvas.drawARGB(255, 0, 0, 0);
		} else {
			if (saveMode) {
				effectPaint.setFilterBitmap(true);
				effectPaint.setAntiAlias(true);
			} else {
				effectPaint.setFilterBitmap(false);
				effectPaint.setAntiAlias(false);
			}

			// Render the still-picture to the framebuffer.

			// Apply size, position, and rotation to the image.
			drawMatrix.setTranslate(-photoBitmap.getWidth() / 2.0f,
					-photoBitmap.getHeight() / 2.0f);
			// After the centring translate, this scale (negative to mirror) and the rotation act
			// about the bitmap's centre; the last step then moves that centre to the canvas
			// centre.
			drawMatrix.postScale(bitmapScaleX, bitmapScaleY);
			drawMatrix.postRotate(activity.getCameraState().cameraOrientation);
			drawMatrix.postTranslate(canvas.getWidth() / 2.0f,
					canvas.getHeight() / 2.0f);

			effectPaint.setColorFilter(colorFilter);
			canvas.drawBitmap(photoBitmap, drawMatrix, effectPaint);

		}
	}

	float bitmapScaleX = 1, bitmapScaleY = 1;

	Paint effectPaint = new Paint();

	/**
	 * At 90 or 270 degrees the drawn bitmap is turned, so its height is fitted to the view width.
	 * A 1080x1920 view and a 640x480 photo at 90 give 2.25 and 3, and both then become 3: the view
	 * is filled and the sides overflow.
	 */
	public final void setPhotoBitmap(Bitmap photoBmap) {
		if (activity.getCameraState().cameraOrientation == 90
				|| activity.getCameraState().cameraOrientation == 270) {
			bitmapScaleX = (float) getWidth()
					/ photoBmap.getHeight();
			bitmapScaleY = (float) getHeight()
					/ photoBmap.getWidth();
		} else {
			bitmapScaleX = (float) getWidth()
					/ photoBmap.getWidth();
			bitmapScaleY = (float) getHeight()
					/ photoBmap.getHeight();
		}
		if (bitmapScaleX > bitmapScaleY) {
			// Use the larger scale on both axes so the bitmap covers the
			// whole view.
			bitmapScaleY = bitmapScaleX;
		} else if (bitmapScaleX < bitmapScaleY) {
			// Use the larger scale on both axes so the bitmap covers the
			// whole view.
			bitmapScaleX = bitmapScaleY;
		}

		if (activity.getCameraState().frontFacing) {
			if (activity.getCameraState().cameraOrientation == 90
					|| activity.getCameraState().cameraOrientation == 270) {
				// Scaling comes before rotation in drawEffect, so at 90 or 270 flipping the
				// bitmap's Y axis mirrors the picture horizontally on screen.
				bitmapScaleY = -bitmapScaleY;
			} else {
				bitmapScaleX = -bitmapScaleX;
			}
		}
		// Nothing here invalidates the view, so the photo shows on the next onDraw.
		photoBitmap = photoBmap;
	}

	float flashAlpha = 0;
	float shutterOverlay = 0;

	public final void playShutterEffect() {
		// Play camera shutter sound.
		SoundPlayer.play(R.raw.shutter, 1);
		hasSavedPhotos = true;
		flashAlpha = 1;
	}

	Paint overlayPaint = new Paint();
	ColorMatrix saturationMatrix = new ColorMatrix();
	DisplayMetrics displayMetrics = new DisplayMetrics();

	ColorMatrixColorFilter colorFilter = null;

	@Override
	public final void onAutoFocus(boolean success, Camera currentCamera) {
		// Play auto-focus "beep" sound.
		SoundPlayer.play(R.raw.beep, 0.2f);

		// Restarts the ring at full strength; success picks green over red.
		focusRingProgress = 1;
		focusSucceeded = success;

	}

}
