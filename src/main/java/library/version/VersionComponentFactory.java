/*
 * Creates a LibraryVersion component: it reads the Context from the container, passes it to the
 * stored extractor, and pairs the result with the library name. It also acts as a callback whose
 * invoke forwards the stored object, the name and its argument to a static routine.
 */
package library.version;

import android.content.Context;

import com.applovin.exoplayer2.l.p_2;

import component.ComponentContainer;
import component.ComponentFactory;

public final class VersionComponentFactory implements ComponentFactory, p_2.a_2 {

    public VersionComponentFactory(String libraryName, VersionComponents.VersionExtractor versionExtractor) {
        super();
        this.libraryName = libraryName;
        // Typed Object so the second constructor can keep its own argument type in the same field.
        versionRegistrar = versionExtractor;
    }

    @Override
    public final void invoke(Object t) {
        com.applovin.exoplayer2.a.b_2 target = (com.applovin.exoplayer2.a.b_2) t;
        com.applovin.exoplayer2.a.a_2.d0(
                (com.applovin.exoplayer2.a.b_2.a_2) versionRegistrar, libraryName, target);
    }

    public final String libraryName;
    public final Object versionRegistrar;
    public VersionComponentFactory(com.applovin.exoplayer2.a.b_2.a_2 innerClass, String str) {
        super();
        versionRegistrar = innerClass;
        libraryName = str;
    }

    @Override
    public final Object create(ComponentContainer container) {
        Context context = (Context) container.get(Context.class);
        // Works only on instances built with the extractor constructor, since the field is cast to
        // VersionExtractor.
        String version = ((VersionComponents.VersionExtractor) versionRegistrar).extractVersion(context);
        return new LibraryVersionValue(libraryName, version);
    }
}
