/*
 * Runs the device camera preview on a SurfaceView and keeps the open camera, the chosen preview
 * and picture sizes and the flash state in its fields. The surface callbacks drive it:
 * surfaceCreated opens the current camera, surfaceChanged fits the sizes to the view and starts
 * the preview, and surfaceDestroyed releases the camera. switchCamera repeats the same open,
 * configure and start steps for the next camera id. Failures show a toast and set previewWidth and
 * previewHeight to 0 instead of throwing.
 */
package com.camera.effect.cameraeffect;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

final class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback,SurfaceHolder.Callback {
	Camera camera;
	SplashActivity activity;
	SurfaceHolder holder;
	Camera.PictureCallback pictureCallback;
	int maxZoom = 1;
	boolean flashSupported = false;
	boolean frontFacing = false;
	Camera.Size previewSize;
	List<Camera.Size> previewSizes;
	Camera.Size pictureSize;
	List<Camera.Size> pictureSizes;
	/**
	 * openCamera sets this to 90 for a back camera and 270 for a front one, and
	 * configureParameters swaps the view's width and height for either value.
	 */
	int cameraOrientation = 90;
	boolean previewing = false;
	boolean busy = false;
	boolean focusing = false; 
	int previewWidth = 0;
	int previewHeight = 0;
	int cameraCount = 0;
	/**
	 * Runs from 0 to cameraCount - 1; switchCamera advances it and wraps back to 0.
	 */
	int currentCameraId = 0;
	int pendingId = 0;
	float scaleFactor = 0.0F;
	Camera.PreviewCallback previewCallback;
	Camera.AutoFocusCallback autoFocusCallback;
	/**
	 * surfaceCreated and surfaceChanged overwrite this with a Display.getRotation value, which is
	 * a Surface.ROTATION_ constant, not degrees.
	 */
	int displayRotation = 90;
	@SuppressWarnings("deprecation")
	CameraPreview(SplashActivity activity, PictureCallback pictureCallback, PreviewCallback previewCallback) {
		super(activity);
		this.activity = activity;
		this.pictureCallback = pictureCallback;
		this.previewCallback = previewCallback;
		// Camera.getNumberOfCameras exists only from API 9, so older devices count as having one
		// camera and switchCamera returns false on them.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			cameraCount = Camera.getNumberOfCameras();
		} else {
			cameraCount = 1;
		}
		holder = getHolder();
		holder.addCallback(this);
		// Push buffers are required for a camera preview surface before API 11 and are ignored
		// after that.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	public void surfaceCreated(SurfaceHolder holder) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		displayRotation = display.getRotation();
		if (!openCamera(currentCameraId)) {
			Toast.makeText(activity,"Unable to initialize camera, make sure no other camera apps are running or try rebooting your phone.", Toast.LENGTH_LONG).show(); 
			activity.finish();
		}
	}
    public boolean switchCamera() {
    	boolean success = false;
    	if (cameraCount < 2) {
    		return false;
    	}
    	// With two cameras the id goes 0, 1, 0; the new id is kept even if the open below fails.
    	currentCameraId++;
    	if (currentCameraId >= cameraCount) {
    		currentCameraId = 0;
    	}
    	if (openCamera(currentCameraId)) {
    		success = true;
    		// The flash mode belonged to the old camera, so it is cleared before the new camera is
    		// configured.
    		this.flashMode = "";
    		configureParameters(getWidth(), getHeight());
    		startPreview(previewCallback);
    		previewing = true;
    	}
    	return success;
    }
    @SuppressWarnings("deprecation")
	private boolean openCamera(int id) {
    	boolean success = true;
    	// Camera.open fails while another Camera object holds the device, so the old one is
    	// released first.
    	if (camera != null) {
    		releaseCamera();
    	}
    	try {
    		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
				camera = Camera.open(id);
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(id, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					frontFacing = false;
					cameraOrientation = 90;
				} else {
					frontFacing = true;
					cameraOrientation = 270;
				}
    		} else {
    			camera = Camera.open();
    			configureParameters(getWidth(), getHeight());
    		}
    		// The preview is turned 90 degrees for both facings; only cameraOrientation differs
    		// between them.
    		camera.setDisplayOrientation(90);
    		try {
    			camera.setPreviewDisplay(holder);
    			// maxZoom is read, and the what 123 message sent to SplashActivity.handler, only
    			// after the preview surface is attached.
    			maxZoom = camera.getParameters().getMaxZoom();
    			Message msg = new Message();
    			msg.what = 123;
    			SplashActivity.handler.sendMessage(msg);
    		} catch (IOException e) {
    			e.printStackTrace();
    			success = false;
    		}
    	} catch (Exception e) {
    		Toast.makeText(activity, "Warning: Unable to initialize camera properly. Your device might be incompatible or your device needs a reboot.", Toast.LENGTH_LONG).show();
    		previewHeight = 0;
    		previewWidth = 0;
    		success = false;
    	}
    	return success;
    }
	/**
	 * Keeps the sizes within 0.1 of the target ratio and picks the one whose height is nearest; if
	 * none qualify, it picks the nearest height at any ratio. For a 1920x1080 target, 1920x1080
	 * wins over 1280x720, and 640x480 (ratio 1.33) is skipped. Ties keep the earlier entry, and a
	 * null or empty list returns null.
	 */
	private static Camera.Size chooseBestSize(int width, int height, List<Camera.Size> choices) {
		double targetRatio = (double) width / height;
		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;
		int targetHeight = height;
		if (choices != null) {
			for (Camera.Size size : choices) {
				double ratio = (double) size.width / size.height;
				if (Math.abs(ratio - targetRatio) <= 0.1) {
					if (Math.abs(size.height - targetHeight) < minDiff) {
						optimalSize = size;
						minDiff = Math.abs(size.height - targetHeight);
					}
				}
			}
			if (optimalSize == null) {
				minDiff = Double.MAX_VALUE;
				for (Camera.Size size : choices) {
					if (Math.abs(size.height - targetHeight) < minDiff) {
						optimalSize = size;
						minDiff = Math.abs(size.height - targetHeight);
					}
				}
			}
		}
		return optimalSize;
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
 		releaseCamera();
	}
	private void releaseCamera() {
		if (camera != null) {
			// The preview callback is cleared before release so that no frame reaches
			// previewCallback after the camera is gone.
			camera.stopPreview(); 
			camera.setPreviewCallback(null); 
			camera.release(); 
			camera = null; 
			previewing = false;
		}
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		displayRotation = display.getRotation();
		// Size changes that arrive before a camera is open are ignored.
		if (camera != null) {
			configureParameters(width, height);
			startPreview(previewCallback);
		}
	}
	public static void resetState() {
	}
	@SuppressWarnings("deprecation")
	private void configureParameters(int viewWidth, int viewHeight) {
		Camera.Parameters parameters = camera.getParameters(); 
		// Any flash mode string longer than one character marks flash as supported; this method
		// only ever sets the flag to true.
		if (parameters.getFlashMode() != null) {
			if (parameters.getFlashMode().length() > 1) {
				flashSupported = true;
			}
		}
		// Camera sizes are landscape, so a 1080x1920 portrait view is matched as 1920x1080.
		if ((cameraOrientation == 90) || (cameraOrientation == 270)) {
			int temp = viewWidth;
			viewWidth = viewHeight;
			viewHeight = temp;
		}
		parameters.setPictureFormat(ImageFormat.JPEG);
		parameters.setJpegQuality(100);
		// JPEG output is tagged with a 90 degree rotation whatever the facing.
		parameters.setRotation(90);
		previewSizes = parameters.getSupportedPreviewSizes(); 
		pictureSizes = parameters.getSupportedPictureSizes();
		previewSize = chooseBestSize(viewWidth, viewHeight, previewSizes);
		previewWidth = previewSize.width;
		previewHeight = previewSize.height;
		pictureSize = chooseBestSize(viewWidth, viewHeight, pictureSizes);
		parameters.setPreviewSize(previewSize.width, previewSize.height); 
		parameters.setPictureSize(pictureSize.width, pictureSize.height);
		try {
			camera.setParameters(parameters); 
		} catch (Exception e) {
			Toast.makeText(activity, "Warning: Unable to initialize camera properly. Your device might be incompatible or your device needs a reboot.", Toast.LENGTH_LONG).show();
			previewHeight = 0;
			previewWidth = 0;
			activity.getDrawingView().postInvalidate();
		}
	}
	String flashMode = "";
	/**
	 * Returns false when no camera is open or setParameters rejects the mode; flashMode changes
	 * only on success.
	 */
	public boolean setFlashMode(String mode) {
		boolean success = false;
		if (camera != null) {
			try { 
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(mode);
				camera.setParameters(parameters);
				flashMode = mode;
				success = true;
			} catch (Exception e) {
				success = false;
			}
		}
		return success;
	}
	public void startPreview(PreviewCallback pc) {
		try {
			previewCallback = pc;
			// The preview is stopped first because its size cannot change while it runs.
			camera.stopPreview();
			configureParameters(getWidth(), getHeight());
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
			previewing = true;
		} catch (Exception e) {
			Toast.makeText(activity, "Warning: Unable to start preview properly. Your device might be incompatible or your device needs a reboot.", Toast.LENGTH_LONG).show();
			previewHeight = 0;
			previewWidth = 0;
			activity.getDrawingView().postInvalidate();
		}
	}
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusCallback != null) {
			autoFocusCallback.onAutoFocus(success, camera);
		}
		// focusing is cleared after the forwarded callback, so that callback still sees it as
		// true.
		this.focusing = false;
	}
	public void restartPreview() {
		// Unlike startPreview, it does not stop the preview first, and on failure it zeroes the
		// sizes without a toast.
		if (camera != null) {
			configureParameters(getWidth(), getHeight());
			camera.setPreviewCallback(previewCallback);
			try {
				camera.startPreview();
			} catch (Exception e) {
				previewHeight = 0;
				previewWidth = 0;
				activity.getDrawingView().postInvalidate();
			}
		}
	}
}
