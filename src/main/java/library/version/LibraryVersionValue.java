/*
 * Immutable LibraryVersion holding a non-null name and version, with value equality over both
 * fields.
 */
package library.version;

import javax.annotation.Nonnull;

public final class LibraryVersionValue extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String libraryName, String version) {
        // Rejecting null here lets the getters honor @Nonnull, and lets equals and hashCode
        // dereference the fields without checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Nonnull
    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LibraryVersion, not only this class, and compares both name and version.
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            String otherName = other.getLibraryName();
            return libraryName.equals(otherName) && version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with the constant 1000003, so equal name and version give equal
        // hashes, as equals requires.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
