/*
 * Starts whichever activity the manifest names as launcher, with one back camera registered in
 * ShadowCamera, and writes a PNG of the whole window. Robolectric never creates the preview's
 * surface, so the test calls surfaceCreated and surfaceChanged itself and then idles, letting the
 * camera-open message reach the handler before the screen is drawn. Native graphics mode makes the
 * drawn pixels real rather than blank.
 */
package com.camera.effect.cameraeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.FileOutputStream;

/**
 * Starts the app the way a phone's launcher does and saves what the screen shows to
 * target/screen.png. Run by name: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		// The device: one back camera.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent rather than a fixed name; the cast to
		// SplashActivity below still requires the launcher to be that class.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The system's part: the preview's surface is created and sized.
		CameraPreview preview = ((SplashActivity) activity).getCameraState();
		preview.surfaceCreated(preview.getHolder());
		// The sizes come from the laid-out view, so they match the window the PNG captures.
		preview.surfaceChanged(preview.getHolder(), PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// A relative path, resolved from the working directory; the target folder must already
		// exist there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Launched " + launcher.getName() + "; the screen is in target/screen.png");
	}
}
