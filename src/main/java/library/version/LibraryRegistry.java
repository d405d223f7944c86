/*
 * Keeps a set of registered library versions behind a static volatile instance field.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds a collection of registered {@link LibraryVersion}s.
 */
public final class LibraryRegistry {

  public final Set<LibraryVersion> getLibraries() {
    synchronized (libraries) {
      // The returned view reflects later changes to the set; it is not a copy.
      return Collections.unmodifiableSet(libraries);
    }
  }

  public static volatile LibraryRegistry instance;
  public final HashSet<LibraryVersion> libraries = new HashSet<>();
}
