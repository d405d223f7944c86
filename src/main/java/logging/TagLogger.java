package logging;

import android.util.Log;

import java.util.Locale;

public final class TagLogger {
  public final String prefix;
  public final String tag;
  public final int level;

  public TagLogger(String tag, String... args) {
    if (args.length != 0) {
      StringBuilder prefix = new StringBuilder();
      prefix.append('[');

      for (int i = 0; i < args.length; ++i) {
        String arg = args[i];
        // Length 1 means only the opening bracket is present, so no comma precedes the first arg;
        // args ("a","b") give "[a,b] ".
        if (prefix.length() > 1) {
          prefix.append(",");
        }
        prefix.append(arg);
      }
      prefix.append("] ");
      this.prefix = prefix.toString();
    } else {
      this.prefix = "";
    }

    this.tag = tag;

    // Android log tags are limited to 23 characters, so longer tags are rejected here rather than
    // failing later inside Log.
    if (tag.length() > 23) {
      throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23));
    } else {
      // lowest priority that is loggable for this tag
      int level = Log.VERBOSE;

      // Scans from VERBOSE up to ASSERT; if nothing is loggable, level ends past ASSERT and every
      // d() call is skipped.
      while(level <= Log.ASSERT && !Log.isLoggable(this.tag, level)) {
        ++level;
      }

      this.level = level;
    }
  }

  public void d(String msg, Object... args) {
    if (this.level <= Log.DEBUG) {
      // Formatting runs only with args, so a message holding a literal '%' passes through
      // unchanged when none are given.
      if (args.length > 0) {
        msg = String.format(Locale.US, msg, args);
      }

      msg = this.prefix.concat(msg);

      Log.d(this.tag, msg);
    }
  }
}
