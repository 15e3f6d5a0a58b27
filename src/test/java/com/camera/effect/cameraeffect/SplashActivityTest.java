/*
 * Drives SplashActivity under Robolectric in native graphics mode, with cameras registered in
 * ShadowCamera and the preview's surface callbacks called by hand as the system would. Each test
 * follows one path: the camera-open message enabling controls, NV21 frames becoming the shown
 * bitmap, tap-to-focus and the ring colour, the shutter saving an effect-rendered JPEG, the
 * buttons and seek bar, camera switching with mirroring, size selection, and two colour matrices.
 * Colours are compared within 3 per channel to absorb JPEG and rounding loss.
 */
package com.camera.effect.cameraeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talrira.camera.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** The camera screen as Robolectric starts it, with ShadowCamera as the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
	/** The device's part of takePicture: the JPEG comes later, handed in by the test. */
	@Implements(Camera.class)
	public static class ShadowDeferredCamera extends ShadowCamera {
		/**
		 * Static so the test can reach the callback the activity passed; a later test using this
		 * shadow overwrites it.
		 */
		static Camera.PictureCallback jpegCallback;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// Nothing is called back here, so the shutter stays disabled until the test delivers
			// the JPEG itself.
			jpegCallback = jpeg;
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen with the given cameras and creates the preview's surface as the system would. */
	private static SplashActivity start(int... facings) {
		// Camera ids follow argument order: the first facing given becomes id 0.
		for (int id = 0; id < facings.length; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facings[id];
			ShadowCamera.addCameraInfo(id, info);
		}
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs the messages posted during setup before the surface exists.
		idle();
		CameraPreview preview = activity.getCameraState();
		preview.surfaceCreated(preview.getHolder());
		preview.surfaceChanged(preview.getHolder(), PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
		// Delivers the camera-open message, so the controls are enabled by the time start returns.
		idle();
		return activity;
	}

	private static SplashActivity startWithBackCamera() {
		return start(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	private static Bitmap solid(int colour, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	private static void assertColour(int expected, int actual) {
		// The actual colour in hex is the failure message; alpha is not compared.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 3
				&& Math.abs(Color.green(expected) - Color.green(actual)) <= 3
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= 3);
	}

	@Test
	public void aCameraOpenEnablesTheControls() {
		// With no surface created no camera opens, so the shutter is still disabled.
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertFalse(activity.shutterButton.isEnabled());
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, AdManager.getInstance().screenWidth);

		activity = startWithBackCamera();
		assertTrue(activity.shutterButton.isEnabled() && activity.flashButton.isEnabled() && activity.switchButton.isEnabled());
		assertTrue(shadowOf(activity.getCameraState().camera).isPreviewing());
	}

	@Test
	public void previewFramesAreShownThroughTheEffect() {
		SplashActivity activity = startWithBackCamera();
		CameraPreview preview = activity.getCameraState();
		int width = preview.previewWidth;
		int height = preview.previewHeight;
		byte[] frame = new byte[width * height * 3 / 2];
		// Y 81, then V 240 and U 90: pure red.
		for (int i = 0; i < frame.length; i++) {
			// The first width*height bytes are Y; after them, even offsets hold V and odd offsets
			// U, the order the activity reads.
			frame[i] = (byte) (i < width * height ? 81 : (i - width * height) % 2 == 0 ? 240 : 90);
		}
		shadowOf(preview.camera).invokePreviewCallback(frame);

		Bitmap shown = activity.getDrawingView().photoBitmap;
		assertEquals(width, shown.getWidth());
		assertEquals(height, shown.getHeight());
		// Sampled at the centre, though every pixel of this frame carries the same value.
		assertColour(Color.RED, shown.getPixel(width / 2, height / 2));
	}

	@Test
	public void aTapFocusesAndTheRingShowsTheResult() {
		SplashActivity activity = startWithBackCamera();
		CameraPreview preview = activity.getCameraState();
		CameraView view = activity.getDrawingView();
		tap(view);
		assertTrue(preview.focusing);
		assertTrue(shadowOf(preview.camera).hasRequestedAutoFocus());
		// The ring's left edge, over a black view: grey at half alpha while focusing.
		assertColour(0xff444444, ringPixel(view));

		// A success clears focusing and turns the ring green; a failure after the next tap turns
		// it red.
		shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
		assertFalse(preview.focusing);
		assertColour(Color.GREEN, ringPixel(view));
		tap(view);
		shadowOf(preview.camera).invokeAutoFocusCallback(false, preview.camera);
		assertColour(Color.RED, ringPixel(view));
	}

	private static void tap(CameraView view) {
		long now = SystemClock.uptimeMillis();
		// onTouch ignores the position, so (10,10) is arbitrary; only ACTION_UP matters.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private static int ringPixel(CameraView view) {
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// Samples 30 px left of the view's centre after drawing the whole view into a bitmap.
		return screen.getPixel(view.getWidth() / 2 - 30, view.getHeight() / 2);
	}

	@Test
	@Config(shadows = ShadowDeferredCamera.class)
	public void theShutterSavesThePhotoAsTheEffectShowsIt() throws Exception {
		SplashActivity activity = startWithBackCamera();
		// The click disables the shutter at once, while the shadow holds back the picture.
		activity.shutterButton.performClick();
		assertFalse(activity.shutterButton.isEnabled());

		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A solid 640x480 JPEG is what the stored callback receives as the camera's picture.
		solid(Color.rgb(40, 120, 200), 640, 480).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		ShadowDeferredCamera.jpegCallback.onPictureTaken(jpeg.toByteArray(), activity.getCameraState().camera);

		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				AdManager.getInstance().appName).listFiles();
		// Exactly one file: the one this shot wrote.
		assertEquals(1, saved.length);
		byte[] file = Files.readAllBytes(saved[0].toPath());
		Bitmap photo = BitmapFactory.decodeByteArray(file, 0, file.length);
		CameraView view = activity.getDrawingView();
		// The saved photo has the view's size, not the 640x480 picture's, because it is
		// captureFrame's output.
		assertEquals(view.getWidth(), photo.getWidth());
		assertEquals(view.getHeight(), photo.getHeight());
		// Effect 0 at strength 0.5 leaves the colours as they are.
		assertColour(Color.rgb(40, 120, 200), photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
		// After saving, the shutter is enabled again and the preview runs once more.
		assertTrue(activity.shutterButton.isEnabled());
		assertTrue(shadowOf(activity.getCameraState().camera).isPreviewing());
	}

	@Test
	public void theControls() {
		SplashActivity activity = startWithBackCamera();
		CameraView view = activity.getDrawingView();
		// Nine clicks from 0 pass through 1 to 8 and wrap to 0 on the ninth.
		for (int mode = 1; mode <= 9; mode++) {
			activity.effectButton.performClick();
			assertEquals(mode % 9, view.effectMode);
		}
		// setProgress notifies the listener, so saturation follows: 100 gives 1.0.
		activity.strengthBar.setProgress(100);
		assertEquals(1f, view.saturation, 0);

		activity.flashButton.performClick();
		// Flash starts in some mode other than on, so the first click turns it on.
		assertEquals("on", activity.getCameraState().flashMode);
		activity.flashButton.performClick();
		assertEquals("off", activity.getCameraState().flashMode);

		activity.galleryButton.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SavedElement.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void switchingCameras() {
		CameraPreview preview = startWithBackCamera().getCameraState();
		// With a single camera, switching returns false and stays on id 0.
		assertFalse(preview.switchCamera());
		assertEquals(0, preview.currentCameraId);

		SplashActivity activity = start(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT);
		preview = activity.getCameraState();
		activity.switchButton.performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(preview.frontFacing);
		assertEquals(270, preview.cameraOrientation);
		assertTrue(shadowOf(preview.camera).isPreviewing());

		// The photo covers the view, its sides swapped by the rotation, and mirrored for the front camera.
		CameraView view = activity.getDrawingView();
		view.setPhotoBitmap(solid(Color.BLACK, 640, 480));
		// Turned by 90 or 270 degrees, the 640x480 photo is 480 wide and 640 tall on screen; the
		// larger of the two ratios makes it cover the view.
		float cover = Math.max(view.getWidth() / 480f, view.getHeight() / 640f);
		assertEquals(cover, view.bitmapScaleX, 1e-4);
		// The negative Y scale is the front-camera mirror; after switching back, the back camera's
		// scale is positive again.
		assertEquals(-cover, view.bitmapScaleY, 1e-4);

		activity.switchButton.performClick();
		assertFalse(preview.frontFacing);
		view.setPhotoBitmap(solid(Color.BLACK, 640, 480));
		assertEquals(cover, view.bitmapScaleY, 1e-4);
	}

	@Test
	public void previewAndPictureSizesFollowTheViewsShape() {
		CameraPreview preview = startWithBackCamera().getCameraState();
		// The view is portrait; sizes are landscape, so its height is matched as the width.
		double viewRatio = (double) preview.getHeight() / preview.getWidth();
		// The view's ratio must sit near 1.5 and clear of 4:3 for the size lists below to tell the
		// cases apart.
		assertTrue(Math.abs(viewRatio - 1.5) < 0.1 && Math.abs(viewRatio - 4 / 3.0) > 0.1);
		Camera.Parameters parameters = preview.camera.getParameters();
		// 720x480 and 960x640 both have ratio 1.5 and 1600x1200 is 4:3; the preview must settle on
		// 720x480.
		parameters.set("preview-size-values", "1600x1200,720x480,960x640");
		// No size within 0.1 of the view's ratio: the closest height wins.
		parameters.set("picture-size-values", "1280x720,640x360,1920x1080");
		preview.camera.setParameters(parameters);
		// Restarting chooses the sizes again from the lists just set.
		preview.restartPreview();

		assertEquals(720, preview.previewWidth);
		assertEquals(480, preview.previewHeight);
		// All three picture sizes are 16:9, about 1.78; 640x360 is the one chosen.
		assertEquals(640, preview.pictureSize.width);
		assertEquals(360, preview.pictureSize.height);
	}

	@Test
	public void theEffectMatrices() {
		CameraView view = startWithBackCamera().getDrawingView();
		view.setPhotoBitmap(solid(Color.rgb(100, 150, 200), 640, 480));
		// Super-contrast at full strength: every colour times 1.25, less 31.875.
		view.effectMode = 3;
		view.saturation = 1;
		Bitmap frame = view.captureFrame();
		// 100, 150 and 200 become 93.1, 155.6 and 218.1 after the 1.25 factor and the 31.875
		// offset.
		assertColour(Color.rgb(93, 156, 218), frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
		// Saturation at strength 0: grey of the same luminance.
		view.effectMode = 0;
		view.saturation = 0;
		frame = view.captureFrame();
		// Weights 0.2126, 0.7152 and 0.0722 on 100, 150 and 200 give 21.3 + 107.3 + 14.4, about
		// 143.
		assertColour(Color.rgb(143, 143, 143), frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
	}
}
