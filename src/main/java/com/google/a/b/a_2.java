/*
 * Connects one set of ad objects to several mediation interfaces. The banner, interstitial, native
 * and rewarded loads each set up their own field and issue a request built by the private
 * a(Context, request, extras, params). That builder copies the mediation targeting and attaches
 * the Bundle a subclass returns from the abstract a(Bundle, Bundle). The nested forwarders pass ad
 * events on to the matching mediation listener, and the mappers copy a loaded native ad into the
 * mediation form. Rewarded loads need the init call first, and e() and g() need a prior load.
 */
package com.google.a.b;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d.k;
import com.google.android.gms.ads.d.l;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.internal.client.u;
import com.google.android.gms.b.gb;
import com.google.android.gms.b.hf;
import com.google.android.gms.b.iu;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

@gb
public abstract class a_2 
  implements com.google.android.gms.ads.d.c, com.google.android.gms.ads.d.g, com.google.android.gms.ads.e.a.a_2, iu
{
  /**
   * Each ad field is set only by its own load method and cleared by a(); rewardedAd is also
   * cleared when the rewarded forwarder's d() fires.
   */
  protected e_2 bannerView;
  protected com.google.android.gms.ads.h interstitial;
  private com.google.android.gms.ads.b_2 nativeLoader;
  /**
   * The application context from the init call, used for every rewarded load and its request.
   */
  private Context rewardedContext;
  private com.google.android.gms.ads.h rewardedAd;
  private com.google.android.gms.ads.e.a.b rewardedListener;
  /**
   * Passed to rewardedAd.b() on each rewarded load.
   */
  private String appId;
  /**
   * Passes each callback on to rewardedListener with this adapter. d() also clears rewardedAd
   * afterwards.
   */
  final com.google.android.gms.ads.e.b rewardedForwarder = new com.google.android.gms.ads.e.b()
  {
    @Override
    public final void a()
    {
      a_2.this.rewardedListener.b(a_2.this);
    }

    @Override
    public final void a(int amount)
    {
      a_2.this.rewardedListener.a(a_2.this, amount);
    }

    @Override
    public final void a(com.google.android.gms.ads.e.a_2 error)
    {
      a_2.this.rewardedListener.a(a_2.this, error);
    }

    @Override
    public final void b()
    {
      a_2.this.rewardedListener.c(a_2.this);
    }

    @Override
    public final void c()
    {
      a_2.this.rewardedListener.d(a_2.this);
    }

    @Override
    public final void d()
    {
      a_2.this.rewardedListener.e(a_2.this);
      a_2.this.rewardedAd = null;
    }

    @Override
    public final void e()
    {
      a_2.this.rewardedListener.f(a_2.this);
    }
  };

  /**
   * One NativeForwarder serves as the loader's event listener. It also receives a native ad type,
   * but only for the types whose configuration flag, i() or j(), is true. The builder reads
   * "pubid" from serverParameters directly, so an override of a(Bundle) does not reach this path.
   */
  @Override
  public final void a(Context context, com.google.android.gms.ads.d.h mediationNativeListener, Bundle serverParameters, l mediationNativeAdConfiguration, Bundle networkExtras)
  {
    NativeForwarder forwarder = new NativeForwarder(this, mediationNativeListener);
    com.google.android.gms.ads.b_2.a_2 builder = new com.google.android.gms.ads.b_2.a_2(context, serverParameters.getString("pubid")).a((com.google.android.gms.ads.a_2) forwarder);
    com.google.android.gms.ads.b.b nativeOptions = mediationNativeAdConfiguration.h();
    if (nativeOptions != null)
      builder.a(nativeOptions);
    if (mediationNativeAdConfiguration.i())
      builder.a((com.google.android.gms.ads.b.d.a_2) forwarder);
    if (mediationNativeAdConfiguration.j())
      builder.a((com.google.android.gms.ads.b.e.a_2) forwarder);
    // Kept only so that a() can drop it.
    nativeLoader = builder.a();
    nativeLoader.a(a(context, mediationNativeAdConfiguration, networkExtras, serverParameters));
  }

  /**
   * Copies each targeting value only when it is set: a non-null date, a non-zero gender, each
   * keyword of a non-null set, a non-null location. g() is always copied, and the subclass bundle
   * is attached with the class com.google.a.b.a.a_2 as its key, so the abstract a(Bundle, Bundle)
   * runs once per request.
   */
  private c_2 a(Context context, com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle networkExtras, Bundle serverParameters)
  {
    c_2.a_2 builder = new c_2.a_2();
    Date birthday = mediationAdRequest.a();
    if (birthday != null)
      builder.a(birthday);
    int gender = mediationAdRequest.b();
    if (gender != 0)
      builder.a(gender);
    Set<String> keywords = mediationAdRequest.c();
    String keyword;
    if (keywords != null)
    {
      Iterator<String> keywordIterator = keywords.iterator();
      while (keywordIterator.hasNext())
      {
        keyword = keywordIterator.next();
        builder.a(keyword);
      }
    }
    Location location = mediationAdRequest.d();
    if (location != null)
      builder.a(location);
    if (mediationAdRequest.f())
    {
    	u.a();
      builder.b(com.google.android.gms.ads.internal.util.client.a_2.a(context));
    }
    // -1 leaves this unset; otherwise only 1 passes true, so 0 passes false.
    if (mediationAdRequest.e() != -1)
    {
      builder.a(mediationAdRequest.e() == 1);
    }

    builder.b(mediationAdRequest.g());
    builder.a(com.google.a.b.a.a_2.class, a(networkExtras, serverParameters));

    return builder.a();
  }

  /**
   * Supplies the extras bundle for each request and is called from the request builder on every
   * load.
   */
  protected abstract Bundle a(Bundle networkExtras, Bundle serverParameters);

  /**
   * Banner, interstitial and rewarded loads take their id through this method, and subclasses may
   * override it because it is not final.
   */
  public String a(Bundle serverParameters)
  {
    return serverParameters.getString("pubid");
  }

  /**
   * Only bannerView gets d() called before it is dropped. The null checks let this run more than
   * once.
   */
  @Override
  public final void a()
  {
    if (bannerView != null)
    {
      bannerView.d();
      bannerView = null;
    }
    if (interstitial != null)
      interstitial = null;
    if (nativeLoader != null)
      nativeLoader = null;
    if (rewardedAd != null)
      rewardedAd = null;
  }

  /**
   * Banner request. bannerView is created here, and it is what d() returns.
   */
  @Override
  public final void a(Context context, com.google.android.gms.ads.d.d mediationBannerListener, Bundle serverParameters, d_2 adSize, com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle networkParameters)
  {
    // A later banner load replaces bannerView outright. The size is copied into a new object, and
    // the request is issued last, after the id, size and forwarder are set.
    bannerView = new e_2(context);
    bannerView.a(new d_2(adSize.b(), adSize.a()));
    bannerView.a(a(serverParameters));
    bannerView.a(new BannerForwarder(this, mediationBannerListener));
    bannerView.a(a(context, mediationAdRequest, networkParameters, serverParameters));
  }

  @Override
  public final void a(Context context, com.google.android.gms.ads.d.f mediationInterstitialListener, Bundle serverParameters, com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle networkExtras)
  {
    interstitial = new com.google.android.gms.ads.h(context);
    interstitial.a(a(serverParameters));
    interstitial.a(new InterstitialForwarder(this, mediationInterstitialListener));
    interstitial.a(a(context, mediationAdRequest, networkExtras, serverParameters));
  }

  @Override
  public final void a(Context context, String appId, com.google.android.gms.ads.e.a.b listener)
  {
    this.rewardedContext = context.getApplicationContext();
    this.appId = appId;
    this.rewardedListener = listener;
    // The listener hears a(this) before this call returns.
    this.rewardedListener.a(this);
  }

  /**
   * Needs the init call first. Without the context or listener it logs and returns. Each call
   * creates a new rewardedAd.
   */
  @Override
  public final void a(com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle serverParameters, Bundle networkExtras)
  {
    if ((rewardedContext == null) || (rewardedListener == null))
    {
      hf.b("AdMobAdapter.loadAd called before initialize.");
      return;
    }
    // rewardedForwarder is one shared instance, so events from whichever rewarded ad is current
    // reach the same listener, and its d() clears the current field.
    rewardedAd = new com.google.android.gms.ads.h(rewardedContext);
    rewardedAd.c();
    rewardedAd.a(a(serverParameters));
    rewardedAd.a(rewardedForwarder);
    rewardedAd.b(this.appId);
    rewardedAd.a(a(rewardedContext, mediationAdRequest, networkExtras, serverParameters));
  }

  @Override
  public final void b()
  {
    // b() and c() reach only the banner and do nothing without one; c() maps to the banner's a().
    if (bannerView != null)
      bannerView.b();
  }

  @Override
  public final void c()
  {
    if (bannerView != null)
      bannerView.a();
  }

  @Override
  public final View d()
  {
    // Returns null before a banner load and after a().
    return bannerView;
  }

  @Override
  public final void e()
  {
    // Must follow the interstitial load call that sets interstitial.
    interstitial.b();
  }

  @Override
  public final Bundle f()
  {
    // Builds a fresh bundle from a default builder on each call and reads no adapter state.
    com.google.android.gms.ads.d.b.a_2 builder = new com.google.android.gms.ads.d.b.a_2();
    return builder.a().b();
  }

  @Override
  public final void g()
  {
    // Must follow a load through the method that sets rewardedAd.
    rewardedAd.b();
  }

  @Override
  public final boolean h()
  {
    // True once init has stored a listener; a() does not clear rewardedListener, so this stays
    // true after a().
    return rewardedListener != null;
  }

  /**
   * Copies the content ad's values in the constructor; the four values read through toString()
   * must be non-null, or construction throws NullPointerException.
   */
  static final class ContentAdMapper extends k
  {
    private final com.google.android.gms.ads.b.e ad;

    public ContentAdMapper(com.google.android.gms.ads.b.e contentAd)
    {
      this.ad = contentAd;
      a(contentAd.b().toString());
      a(contentAd.c());
      b(contentAd.d().toString());
      a(contentAd.e());
      c(contentAd.f().toString());
      d(contentAd.g().toString());
      a();
      b();
    }

    @Override
    public final void a(View view)
    {
      if ((view instanceof com.google.android.gms.ads.b.c))
        ((com.google.android.gms.ads.b.c) view).a(this.ad);
    }
  }
  /**
   * Works like ContentAdMapper, and g() is unboxed to a double, so a null there also throws.
   */
  static final class AppInstallAdMapper extends com.google.android.gms.ads.d.j
  {
    private final com.google.android.gms.ads.b.d ad;

    public AppInstallAdMapper(com.google.android.gms.ads.b.d appInstallAd)
    {
      this.ad = appInstallAd;
      a(appInstallAd.b().toString());
      a(appInstallAd.c());
      b(appInstallAd.d().toString());
      a(appInstallAd.e());
      c(appInstallAd.f().toString());
      a(appInstallAd.g().doubleValue());
      d(appInstallAd.h().toString());
      e(appInstallAd.i().toString());
      a();
      b();
    }

    @Override
    public final void a(View view)
    {
      if ((view instanceof com.google.android.gms.ads.b.c))
        ((com.google.android.gms.ads.b.c) view).a(this.ad);
    }
  }
  /**
   * Forwards native loader events to the listener. Loaded ads are wrapped in AppInstallAdMapper or
   * ContentAdMapper, and a() is ignored.
   */
  static final class NativeForwarder extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.b.d.a_2, com.google.android.gms.ads.b.e.a_2, com.google.android.gms.ads.internal.client.a_2
  {
    final a_2 adapter;
    final com.google.android.gms.ads.d.h listener;

    public NativeForwarder(a_2 adapter, com.google.android.gms.ads.d.h listener)
    {
      this.adapter = adapter;
      this.listener = listener;
    }

    @Override
    public final void a()
    {
    }

    @Override
    public final void a(int errorCode)
    {
      // Error codes go to the listener's c().
      this.listener.c(errorCode);
    }

    @Override
    public final void a(com.google.android.gms.ads.b.d appInstallAd)
    {
      this.listener.a(new AppInstallAdMapper(appInstallAd));
    }

    @Override
    public final void a(com.google.android.gms.ads.b.e contentAd)
    {
      this.listener.a(new ContentAdMapper(contentAd));
    }

    @Override
    public final void b()
    {
      this.listener.k();
    }

    @Override
    public final void c()
    {
      this.listener.l();
    }

    @Override
    public final void d()
    {
      this.listener.m();
    }

    @Override
    public final void e()
    {
      this.listener.n();
    }
  }
  /**
   * Forwards each interstitial event one to one to the listener.
   */
  static final class InterstitialForwarder extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.internal.client.a_2
  {
    final a_2 adapter;
    final com.google.android.gms.ads.d.f listener;

    public InterstitialForwarder(a_2 adapter, com.google.android.gms.ads.d.f listener)
    {
      this.adapter = adapter;
      this.listener = listener;
    }

    @Override
    public final void a()
    {
      // Each event maps to a differently named listener method: a() to f(), a(int) to b(int), and
      // b() through e() to g() through j().
      this.listener.f();
    }

    @Override
    public final void a(int errorCode)
    {
      this.listener.b(errorCode);
    }

    @Override
    public final void b()
    {
      this.listener.g();
    }

    @Override
    public final void c()
    {
      this.listener.h();
    }

    @Override
    public final void d()
    {
      this.listener.i();
    }

    @Override
    public final void e()
    {
      this.listener.j();
    }
  }
  /**
   * Forwards each banner event one to one to the listener.
   */
  static final class BannerForwarder extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.internal.client.a_2
  {
    final a_2 adapter;
    final com.google.android.gms.ads.d.d listener;

    public BannerForwarder(a_2 adapter, com.google.android.gms.ads.d.d listener)
    {
      this.adapter = adapter;
      this.listener = listener;
    }

    @Override
    public final void a()
    {
      this.listener.a();
    }

    @Override
    public final void a(int errorCode)
    {
      this.listener.a(errorCode);
    }

    @Override
    public final void b()
    {
      this.listener.b();
    }

    @Override
    public final void c()
    {
      this.listener.c();
    }

    @Override
    public final void d()
    {
      this.listener.d();
    }

    @Override
    public final void e()
    {
      this.listener.e();
    }
  }
}
