/*
 * Keeps one shared performance-monitoring object in the static field o and reports whether
 * collection is on. The public constructor passes library singletons to the second constructor.
 * That constructor reads the manifest metadata through a(), hands the bundle and the application
 * context to the ConfigResolver, GaugeManager and FirebasePerfClearcutLogger it was given, and
 * caches the resolver's flag in n. c() creates the shared object through d() under double-checked
 * locking. e() answers from n or, when n is null, from FirebaseApp.h().p().
 */
package com.google.firebase.perf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.internal.FirebasePerfClearcutLogger;
import com.google.firebase.perf.internal.GaugeManager;
import com.google.firebase.perf.internal.RemoteConfigManager;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.util.ImmutableBundle;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebasePerformance implements FirebasePerformanceAttributable {
  /**
   * volatile so that the unlocked first read in c() sees either null or an instance fully built
   * and published inside the lock.
   */
  private static volatile FirebasePerformance o;
  private final Map<String, String> k = new ConcurrentHashMap<>();
  private final ConfigResolver l;
  private final ImmutableBundle m;

  /**
   * Null means no flag was cached, and e() then falls back. It is false when constructed with a
   * null app, and otherwise whatever l.h() returned.
   */
  @Nullable private Boolean n = null;

  FirebasePerformance(
      FirebaseApp firebaseApp,
      Provider<RemoteConfigComponent> firebaseRemoteConfigProvider,
      FirebaseInstallationsApi firebaseInstallationsApi) {
    this(
        firebaseApp,
        firebaseRemoteConfigProvider,
        firebaseInstallationsApi,
        RemoteConfigManager.getInstance(),
        FirebasePerfClearcutLogger.g(),
        ConfigResolver.f(),
        GaugeManager.getInstance());
  }

  @VisibleForTesting
  FirebasePerformance(
      FirebaseApp firebaseApp,
      Provider<RemoteConfigComponent> firebaseRemoteConfigProvider,
      FirebaseInstallationsApi firebaseInstallationsApi,
      RemoteConfigManager remoteConfigManager,
      FirebasePerfClearcutLogger clearcutLogger,
      ConfigResolver configResolver,
      GaugeManager gaugeManager) {
    AndroidLogger.c();
    // Without an app, collection stays off and no collaborator is touched. l and m are still
    // assigned, because both are final and must be set on every path out of the constructor.
    if (firebaseApp == null) {
      this.n = false;
      this.l = configResolver;
      this.m = new ImmutableBundle(new Bundle());
      return;
    }
    Context appContext = firebaseApp.g();
    // Assigned before anything else so that l.O(m) below receives the manifest metadata.
    this.m = a(appContext);
    remoteConfigManager.setFirebaseRemoteConfigProvider(firebaseRemoteConfigProvider);
    this.l = configResolver;
    this.l.O(m);
    this.l.M(appContext);
    gaugeManager.setApplicationContext(appContext);
    clearcutLogger.n(firebaseInstallationsApi);

    // Read once here; e() only reads n and never asks l again.
    n = this.l.h();
  }

  /**
   * Reads any metadata specified in the AndroidManifest.xml file of the application. Returns an
   * empty bundle if the application metadata cannot be read from the package manager.
   */
  private static ImmutableBundle a(Context appContext) {
    Bundle metadata;
    try {
      metadata =
          appContext
              .getPackageManager()
              .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA)
              .metaData;
    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
      Log.d("isEnabled", "No perf enable meta data found " + e.getMessage());
      metadata = null;
    }
    // getApplicationInfo can succeed with a null metaData when the manifest declares no meta-data,
    // and that case also yields an empty bundle.
    return metadata != null ? new ImmutableBundle(metadata) : new ImmutableBundle();
  }

  /**
   * Returns the FirebasePerformance instance associated with {@link FirebaseApp#h()}.
   *
   * @return the non-null {@link FirebasePerformance} instance.
   */
  @NonNull
  public static FirebasePerformance c() {
    if (o == null) {
      synchronized (FirebasePerformance.class) {
        if (o == null) {
          // If d returns null, o stays null and the next call repeats the lookup.
          o = d(FirebaseApp.h());
        }
      }
    }
    return o;
  }

  private static FirebasePerformance d(FirebaseApp app) {
    FirebasePerformance performance = app.f(FirebasePerformance.class);
    return performance;
  }

  @NonNull
  public Map<String, String> b() {
    // A HashMap copy, so changes the caller makes to the result never reach k.
    return new HashMap<>(k);
  }

  /** Returns the current state of performance collection (enabled or disabled). */
  public boolean e() {
    return n != null ? n : FirebaseApp.h().p();
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface HttpMethod {}
}
