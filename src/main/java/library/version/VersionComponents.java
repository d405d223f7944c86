package library.version;

import constant.ConstantFactory;

import android.content.Context;

import component.Component;
import component.Dependency;

public final class VersionComponents {

  /**
   * Creates a component that provides a fixed library version.
   *
   * @param libraryName The library name.
   * @param version The library version.
   * @return A component holding the library version.
   */
  public static Component<?> libraryComponent(
      String libraryName,
      String version) {
    // Null name or version throws here, when the component is defined, not when it is resolved.
    final LibraryVersion lv = new LibraryVersionValue(libraryName, version);
    Component.Builder builder = Component.builder(LibraryVersion.class);
    // Both component kinds set type 1, so fixed and Context-based versions are built the same way
    // apart from the factory and dependency.
    builder.type = 1;
    builder.factory = new ConstantFactory(lv);
    return builder.build();
  }

  /**
   * Creates a component whose version is read from the Context by the given VersionExtractor.
   *
   * @param libraryName The library name.
   * @param extractor The version extractor for this library.
   * @return A component holding the library version.
   */
  public static Component<?> contextComponent(
      String libraryName,
      VersionExtractor<Context> extractor) {
    VersionComponentFactory factory = (new VersionComponentFactory(libraryName, extractor));
    Component.Builder builder = Component.builder(LibraryVersion.class);
    builder.type = 1;
    // Declares the Context dependency that the factory later reads with
    // container.get(Context.class).
    builder.add(new Dependency(Context.class, 1, 0));
    builder.factory = factory;
    return builder.build();
  }

  /** VersionExtractor for extracting the version from the Context. */
  public interface VersionExtractor<T> {
    /**
     * Returns the library version for a given Context.
     *
     * @param context The Application context.
     * @return A library version.
     */
    String extractVersion(Context context);
  }

}
