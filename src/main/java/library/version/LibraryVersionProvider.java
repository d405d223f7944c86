/*
 * Builds a user agent string of name/version tokens. Core libraries are joined once in the
 * constructor, and registry libraries are joined on every getUserAgent call, so later
 * registrations appear without rebuilding.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionProvider implements UserAgentSource {

  public final LibraryRegistry registry;
  public final String userAgent;

  public LibraryVersionProvider(
      Set<LibraryVersion> coreLibraries,
      LibraryRegistry registry) {
    this.userAgent = joinVersions(coreLibraries);
    this.registry = registry;
  }

  @Override
  public final String getUserAgent() {
    Set<LibraryVersion> extraLibraryVersions = registry.getLibraries();
    if (extraLibraryVersions.isEmpty()) {
      return userAgent;
    } else {
      // Core tokens come first, then one space and the registry tokens, e.g. "core/1.0 extra/2.0".
      return userAgent + ' ' + joinVersions(extraLibraryVersions);
    }
  }

  public static String joinVersions(Set<LibraryVersion> versions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = versions.iterator(); iterator.hasNext(); ) {
      LibraryVersion libVersion = iterator.next();
      builder.append(libVersion.getLibraryName())
          .append('/')
          .append(libVersion.getVersion());
      // Spaces go only between tokens, so there is no trailing space and an empty set gives an
      // empty string.
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
