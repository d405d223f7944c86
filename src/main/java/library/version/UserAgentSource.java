package library.version;

/**
 * Implementations return a user agent string.
 */
public interface UserAgentSource {
  /** Returns the user agent string. */
  String getUserAgent();
}
