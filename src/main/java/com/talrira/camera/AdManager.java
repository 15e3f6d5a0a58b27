/*
 * Keeps one shared instance, made on the first getInstance call, with app-wide values such as
 * appName and screen sizes, and paces interstitial ads. showAdIfDue lets 2 of 3 unforced calls
 * through while canShowAd is set. showInterstitial then goes on for half of its calls. It clears
 * canShowAd for 12 seconds and calls b() on the previous ad when that ad's a() is true. It then
 * makes a new ad from the resource id. An unforced call thus gets through about one time in three.
 */
package com.talrira.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CountDownTimer;

import com.camera.effect.cameraeffect.R;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

import java.util.ArrayList;
import java.util.Random;

public final class AdManager {
   public int screenWidth = 720, screenHeight = 1280;
   public static AdManager instance = null;
   public int adShowCount = 0, adShowThreshold = 15;
   public ArrayList<String> imagePaths = new ArrayList<String>();
   public int adFrequency = 12;
   public static Bitmap cachedBitmap = null;
   public static Rect cropRect = new Rect(), screenRect = new Rect();
    /**
     * Also the folder name CameraView checks for saved photos.
     */
    public final String appName = "Cartoon Camera";
    boolean canShowAd = true;
    CountDownTimer cooldownTimer = null;
    h interstitialAd = null;
    public static AdManager getInstance() {
         if (instance == null) {
            instance = new AdManager();
         }
         return instance;
      }

      public final void showAdIfDue(final Context context, boolean forceShow) {
         if (canShowAd) {
            if (forceShow) {
               showInterstitial(context);
            } else {
               if (new Random().nextInt(3) <= 1) {
                  showInterstitial(context);
               }
            }
         }
      }

      public final void showInterstitial(final Context context) {
          // The other half return at once without starting the cooldown.
          if (new Random().nextInt(2) == 1){

          try {
              // Cancelling the old timer stops its onFinish from ending the new cooldown early.
              if (cooldownTimer!=null) {
                  cooldownTimer.cancel();
                  cooldownTimer = null;
              }
          }
          catch (Exception ex) {

          }
          canShowAd = false;
         cooldownTimer = new CountDownTimer(12000, 1000) {

             @Override
             public void onTick(long millisUntilFinished) {

             }
             @Override
             public final void onFinish() {
                 canShowAd = true;
             }
         }.start();


          try {
              if (interstitialAd != null) {
                  if (interstitialAd.a()) {
                      interstitialAd.b();
                  }
              }
          } catch (Exception ex) {

          }
         // The new ad is only set up here; the a()/b() check above uses it on a later call that
         // gets through.
         interstitialAd = new h(context);
         interstitialAd.a(context.getResources().getString(R.string.interstitial_id));
            interstitialAd.a(new c_2.a_2().a());
          } }

}
