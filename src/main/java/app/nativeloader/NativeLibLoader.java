/*
 * Loads a list of native libraries once per process and keeps the names that were requested. A
 * load failure from a SecurityException or an UnsatisfiedLinkError is logged and does not stop the
 * loop, so later names are still tried.
 */
package app.nativeloader;

import android.util.Log;

import java.util.ArrayList;

public final class NativeLibLoader {
  public static NativeLibLoader instance;
  public static final ArrayList<String> loadedLibraries = new ArrayList<String>();

  public static void loadLibraries(String[] libraryNames) {
    if (instance == null) {
      NativeLibLoader loader = new NativeLibLoader();

      loadedLibraries.clear();

      for (String name : libraryNames) {
        try {
          try {
            System.loadLibrary(name);
          } catch (SecurityException e) {
            Log.e("JNILoader", "SecurityException" + e);
          } catch (UnsatisfiedLinkError e) {
            Log.e("JNILoader", "UnsatisfiedLinkError" + e);
          }
        } finally {
          // Every requested name is recorded, whether loading succeeded or not
          loadedLibraries.add(name);
        }
      }

      // Setting instance marks loading as done, so any later call returns at once without loading
      // anything or clearing the list, even if it passes different names.
      instance = loader;
    }
  }
}
