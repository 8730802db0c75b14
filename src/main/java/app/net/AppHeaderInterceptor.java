/*
 * Adds a fixed set of headers to every request that passes through OkHttp. The values include
 * constant app and API version strings, the package name and version, locale, time zone, a device
 * id, several Build fields, and one system property. intercept builds a copy of the request with
 * these headers and passes it down the chain.
 */
package app.net;

import android.app.Application;
import android.os.Build;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import app.misc.SystemPropertyReader;

import java.io.IOException;
import java.util.TimeZone;

public final class AppHeaderInterceptor implements Interceptor {

  /**
   * Read only inside intercept; no header is computed when the interceptor is built, so each one
   * is read again on every request.
   */
  public final BelritoApplication application;

  public AppHeaderInterceptor(BelritoApplication application) {
    this.application = application;
  }

  @Override
  public final Response intercept(Chain chain) throws IOException {
    Application application = this.application;
    Request newReq;
    // Falls back to the unchanged request when any header value can't be read.
    try {
      // addHeader appends instead of replacing, so if the incoming request already has one of
      // these names, both values are sent.
      newReq =
          chain
              .request()
              .newBuilder()
              .addHeader("x-redirect-uri", "app.example")
              .addHeader("x-shopney-api-version", "2.1")
              .addHeader("x-shopney-app-version", "2.8.4")
              .addHeader("x-shopney-bundle", application.getPackageName())
              .addHeader(
                  "x-shopney-bundle-version",
                  application
                      .getPackageManager()
                      .getPackageInfo(application.getPackageName(), 0)
                      .versionName)
              .addHeader("x-shopney-channel", "android")
              .addHeader(
                  "x-shopney-locale",
                  AppUtil.getLocale().getLanguage() + "-" + AppUtil.getLocale().getCountry())
              .addHeader("x-shopney-zone", TimeZone.getDefault().getDisplayName())
              .addHeader("x-shopney-vdid", AppUtil.getDeviceId())
              .addHeader("x-shopney-shopify-busk-version", "11.0.0")
              .addHeader("x-shopney-shopify-api-version", "2021-10")
              .addHeader("x-shopney-bnd", Build.BRAND)
              .addHeader("x-shopney-dvc", Build.DEVICE)
              .addHeader("x-shopney-fp", Build.FINGERPRINT)
              .addHeader("x-shopney-hw", Build.HARDWARE)
              .addHeader("x-shopney-mdl", Build.MODEL)
              .addHeader("x-shopney-mfr", Build.MANUFACTURER)
              .addHeader("x-shopney-pdr", Build.PRODUCT)
              .addHeader("x-shopney-brd", Build.BOARD)
              .addHeader("x-shopney-hst", Build.HOST)
              .addHeader("x-shopney-sysprop", SystemPropertyReader.getProperty("ro.kernel.qemu", ""))
              .build();
    } catch (Exception e) {
      // The copy has none of the added headers, and no partial set is kept.
      newReq = chain.request().newBuilder().build();
      e.printStackTrace();
    }
    // Both branches end here. An IOException from proceed is not caught and goes to the caller.
    return chain.proceed(newReq);
  }
}
