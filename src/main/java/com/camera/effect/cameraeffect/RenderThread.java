/*
 * Locks the holder's canvas and posts it back unchanged, over and over while running is true, and
 * skips a null canvas.
 */
package com.camera.effect.cameraeffect;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public final class RenderThread extends Thread {

	private boolean running;
	private SurfaceHolder holder;

	@Override
	public final void run() {
		while (running) {
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

}
