/*
 * Creates app components listed in manifest metadata, once each, building their dependencies
 * first. discoverComponents collects each metadata key whose value matches the startup marker and
 * names a ComponentInitializer. initializeComponent then creates each one through its no-argument
 * constructor, builds its dependencies recursively and caches the result in components. Both
 * collections belong to the single shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import app.util2.MiscUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
  public static final Object lock = new Object();
  public static volatile AppInitializer instance;
  public final Context appContext;
  public final HashSet<Class<?>> discovered = new HashSet<>();
  public final HashMap<Class<?>, Object> components = new HashMap<>();

  public AppInitializer(Context context) {
    appContext = context.getApplicationContext();
  }

  public static AppInitializer getInstance(Context context) {
    // Uses double-checked locking: the volatile field lets later callers skip the lock once the
    // instance exists, and only the first caller's context is kept.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  public final void discoverComponents(Bundle metadata) {
    String startup = appContext.getString(StartupResourceIds.androidx_startup);
    if (metadata == null) {
      return;
    }
    try {
      HashSet<Class<?>> initializing = new HashSet<>();
      for (String key : metadata.keySet()) {
        String value = metadata.getString(key, null);
        if (startup.equals(value)) {
          Class<?> clazz = Class.forName(key);
          if (ComponentInitializer.class.isAssignableFrom(clazz)) {
            discovered.add(clazz);
          }
        }
      }
      for (Class<?> clazz : discovered) {
        initializeComponent(clazz, initializing);
      }
    } catch (ClassNotFoundException e) {
      throw new StartupException(e);
    }
  }

  public final Object initializeComponent(
      Class<?> key, HashSet<Class<?>> initializing) {
    if (MiscUtils.isTraceEnabled()) {
      Trace.beginSection(key.getSimpleName());
    }
    try {
      // initializing holds the classes being built along the current call chain. If A depends on B
      // and B on A, the second visit of A throws here, and the enclosing call wraps that in
      // StartupException.
      if (initializing.contains(key)) {
        throw new IllegalStateException(
            "Cannot initialize " + key.getName() + ". Cycle detected.");
      }
      Object result;
      // A class already in components is returned from the cache, so each is created at most once
      // per instance.
      if (!components.containsKey(key)) {
        initializing.add(key);
        try {
          Object instance = key.getDeclaredConstructor().newInstance();
          ComponentInitializer<?> initializer = (ComponentInitializer<?>) instance;
          List<Class<? extends ComponentInitializer<?>>> dependencies =
              initializer.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class<? extends ComponentInitializer<?>> dependency : dependencies) {
              if (!components.containsKey(dependency)) {
                initializeComponent(dependency, initializing);
              }
            }
          }
          result = initializer.create(appContext);
          initializing.remove(key);
          components.put(key, result);
        } catch (Throwable e) {
          throw new StartupException(e);
        }
      } else {
        result = components.get(key);
      }
      return result;
    } finally {
      Trace.endSection();
    }
  }
}
