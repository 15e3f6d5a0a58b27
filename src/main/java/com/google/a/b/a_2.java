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

/**
 * Abstract adapter. Subclasses supply the extras bundle that every request built here carries.
 */
@gb
public abstract class a_2 
  implements com.google.android.gms.ads.d.c, com.google.android.gms.ads.d.g, com.google.android.gms.ads.e.a.a_2, iu
{
  protected e_2 a;
  protected com.google.android.gms.ads.h b;
  private com.google.android.gms.ads.b_2 d;
  private Context e;
  private com.google.android.gms.ads.h f;
  private com.google.android.gms.ads.e.a.b g;
  private String h;
  /**
   * Passes each callback on to g with this adapter. d() also clears f afterwards.
   */
  final com.google.android.gms.ads.e.b c_3 = new com.google.android.gms.ads.e.b()
  {
    @Override
    public final void a()
    {
      a_2.this.g.b(a_2.this);
    }

    @Override
    public final void a(int amount)
    {
      a_2.this.g.a(a_2.this, amount);
    }

    @Override
    public final void a(com.google.android.gms.ads.e.a_2 error)
    {
      a_2.this.g.a(a_2.this, error);
    }

    @Override
    public final void b()
    {
      a_2.this.g.c(a_2.this);
    }

    @Override
    public final void c()
    {
      a_2.this.g.d(a_2.this);
    }

    @Override
    public final void d()
    {
      a_2.this.g.e(a_2.this);
      a_2.this.f = null;
    }

    @Override
    public final void e()
    {
      a_2.this.g.f(a_2.this);
    }
  };

  /**
   * Builds a native loader from the "pubid" server parameter, with events sent through e. The
   * app-install and content listeners are added only when the configuration asks for them.
   */
  @Override
  public final void a(Context context, com.google.android.gms.ads.d.h mediationNativeListener, Bundle serverParameters, l mediationNativeAdConfiguration, Bundle networkExtras)
  {
    e forwarder = new e(this, mediationNativeListener);
    String publisherId = serverParameters.getString("pubid");
    com.google.android.gms.ads.b_2.a_2 builder = new com.google.android.gms.ads.b_2.a_2(context, publisherId).a((com.google.android.gms.ads.a_2) forwarder);
    com.google.android.gms.ads.b.b nativeOptions = mediationNativeAdConfiguration.h();
    if (nativeOptions != null)
      builder.a(nativeOptions);
    if (mediationNativeAdConfiguration.i())
      builder.a((com.google.android.gms.ads.b.d.a_2) forwarder);
    if (mediationNativeAdConfiguration.j())
      builder.a((com.google.android.gms.ads.b.e.a_2) forwarder);
    d = builder.a();
    c_2 adRequest = a(context, mediationNativeAdConfiguration, networkExtras, serverParameters);
    d.a(adRequest);
  }

  /**
   * Copies only the fields that are set. A null birthday or location, gender 0 and a tag of -1 are
   * skipped.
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
      // Each keyword is added to the builder in turn.
      Iterator localIterator = keywords.iterator();
      while (localIterator.hasNext())
      {
        keyword = (String)localIterator.next();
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
    if (mediationAdRequest.e() != -1)
    {
      boolean setForChildDirectedTreatment;
      // A tag of 1 means true. Any other value except -1 means false.
      if (mediationAdRequest.e() == 1)
      	setForChildDirectedTreatment = true;
      else
      	setForChildDirectedTreatment = false;

      builder.a(setForChildDirectedTreatment);
    }

    builder.b(mediationAdRequest.g());
    Bundle mediationNetworkExtras = a(networkExtras, serverParameters);
    // Extras from the subclass are attached under the com.google.a.b.a.a_2 class key.
    builder.a(com.google.a.b.a.a_2.class, mediationNetworkExtras);

    return builder.a();
  }

  protected abstract Bundle a(Bundle networkExtras, Bundle serverParameters);

  /**
   * Returns null when "pubid" is absent.
   */
  public String a(Bundle serverParameters)
  {
    return serverParameters.getString("pubid");
  }

  /**
   * Only a gets d() called before it is dropped. The null checks let this run more than once.
   */
  @Override
  public final void a()
  {
    if (a != null)
    {
      a.d();
      a = null;
    }
    if (b != null)
      b = null;
    if (d != null)
      d = null;
    if (f != null)
      f = null;
  }

  /**
   * Banner request. a is created here, and it is what d() returns.
   */
  @Override
  public final void a(Context context, com.google.android.gms.ads.d.d mediationBannerListener, Bundle serverParameters, d_2 adSize, com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle networkParameters)
  {
    a = new e_2(context);
    a.a(new d_2(adSize.b(), adSize.a()));
    a.a(a(serverParameters));
    a.a(new c(this, mediationBannerListener));
    c_2 adRequest = a(context, mediationAdRequest, networkParameters, serverParameters);
    a.a(adRequest);
  }

  @Override
  public final void a(Context context, com.google.android.gms.ads.d.f mediationInterstitialListener, Bundle serverParameters, com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle networkExtras)
  {
    b = new com.google.android.gms.ads.h(context);
    b.a(a(serverParameters));
    b.a(new d(this, mediationInterstitialListener));
    c_2 adRequest = a(context, mediationAdRequest, networkExtras, serverParameters);
    b.a(adRequest);
  }

  /**
   * Keeps the application context rather than the given one, then reports back to the listener at
   * once.
   */
  @Override
  public final void a(Context context, String appId, com.google.android.gms.ads.e.a.b listener)
  {
    this.e = context.getApplicationContext();
    this.h = appId;
    this.g = listener;
    this.g.a(this);
  }

  /**
   * Needs the init call first. Without the context or listener it logs and returns. Each call
   * creates a new f.
   */
  @Override
  public final void a(com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle serverParameters, Bundle networkExtras)
  {
    if ((e == null) || (g == null))
    {
      hf.b("AdMobAdapter.loadAd called before initialize.");
      return;
    }
    f = new com.google.android.gms.ads.h(e);
    f.c();
    String publisherId = a(serverParameters);
    f.a(publisherId);
    f.a(c_3);
    f.b(this.h);
    c_2 adRequest = a(e, mediationAdRequest, networkExtras, serverParameters);
    f.a(adRequest);
  }

  @Override
  public final void b()
  {
    // Does nothing when no banner exists.
    if (a != null)
      a.b();
  }

  @Override
  public final void c()
  {
    if (a != null)
      a.a();
  }

  @Override
  public final View d()
  {
    return a;
  }

  @Override
  public final void e()
  {
    // Must follow the interstitial load call that sets b.
    b.b();
  }

  @Override
  public final Bundle f()
  {
    com.google.android.gms.ads.d.b.a_2 builder = new com.google.android.gms.ads.d.b.a_2();
    return builder.a().b();
  }

  @Override
  public final void g()
  {
    // Must follow a load through the method that sets f.
    f.b();
  }

  @Override
  public final boolean h()
  {
    // True once the init call has stored the listener.
    return g != null;
  }

  /**
   * Copies the content ad's fields. Text fields are converted with toString, so they must be
   * non-null.
   */
  static final class b extends k
  {
    private final com.google.android.gms.ads.b.e d;

    public b(com.google.android.gms.ads.b.e contentAd)
    {
      this.d = contentAd;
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
      // Acts only on views of type com.google.android.gms.ads.b.c.
      if ((view instanceof com.google.android.gms.ads.b.c))
        ((com.google.android.gms.ads.b.c) view).a(this.d);
    }
  }
  static final class a_3 extends com.google.android.gms.ads.d.j
  {
    private final com.google.android.gms.ads.b.d d;

    /**
     * Copies the app-install ad's fields. toString and doubleValue need those fields non-null.
     */
    public a_3(com.google.android.gms.ads.b.d appInstallAd)
    {
      this.d = appInstallAd;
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
        ((com.google.android.gms.ads.b.c) view).a(this.d);
    }
  }
  /**
   * Forwards native loader events to listener b. Loaded ads are wrapped in a_3 or b, and a() is
   * ignored.
   */
  static final class e extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.b.d.a_2, com.google.android.gms.ads.b.e.a_2, com.google.android.gms.ads.internal.client.a_2
  {
    final a_2 a;
    final com.google.android.gms.ads.d.h b;

    public e(a_2 adapter, com.google.android.gms.ads.d.h listener)
    {
      this.a = adapter;
      this.b = listener;
    }

    @Override
    public final void a()
    {
    }

    @Override
    public final void a(int errorCode)
    {
      this.b.c(errorCode);
    }

    @Override
    public final void a(com.google.android.gms.ads.b.d appInstallAd)
    {
      this.b.a(new a_3(appInstallAd));
    }

    @Override
    public final void a(com.google.android.gms.ads.b.e contentAd)
    {
      this.b.a(new b(contentAd));
    }

    @Override
    public final void b()
    {
      this.b.k();
    }

    @Override
    public final void c()
    {
      this.b.l();
    }

    @Override
    public final void d()
    {
      this.b.m();
    }

    @Override
    public final void e()
    {
      this.b.n();
    }
  }
  /**
   * Forwards each interstitial event one to one to listener b.
   */
  static final class d extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.internal.client.a_2
  {
    final a_2 a;
    final com.google.android.gms.ads.d.f b;

    public d(a_2 adapter, com.google.android.gms.ads.d.f listener)
    {
      this.a = adapter;
      this.b = listener;
    }

    @Override
    public final void a()
    {
      this.b.f();
    }

    @Override
    public final void a(int errorCode)
    {
      this.b.b(errorCode);
    }

    @Override
    public final void b()
    {
      this.b.g();
    }

    @Override
    public final void c()
    {
      this.b.h();
    }

    @Override
    public final void d()
    {
      this.b.i();
    }

    @Override
    public final void e()
    {
      this.b.j();
    }
  }
  /**
   * Forwards each banner event one to one to listener b.
   */
  static final class c extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.internal.client.a_2
  {
    final a_2 a;
    final com.google.android.gms.ads.d.d b;

    public c(a_2 adapter, com.google.android.gms.ads.d.d listener)
    {
      this.a = adapter;
      this.b = listener;
    }

    @Override
    public final void a()
    {
      this.b.a();
    }

    @Override
    public final void a(int errorCode)
    {
      this.b.a(errorCode);
    }

    @Override
    public final void b()
    {
      this.b.b();
    }

    @Override
    public final void c()
    {
      this.b.c();
    }

    @Override
    public final void d()
    {
      this.b.d();
    }

    @Override
    public final void e()
    {
      this.b.e();
    }
  }
}
