package library.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * A named library version.
 *
 */
@AutoValue
public abstract class LibraryVersion {
  /**
   * Returns the name of the library.
   */
  @Nonnull
  public abstract String getLibraryName();

  /**
   * Returns the version string of the library.
   */
  @Nonnull
  public abstract String getVersion();
}
