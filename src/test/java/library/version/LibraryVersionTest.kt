/*
 * Checks how library name and version pairs become a user agent string, and how components create
 * those pairs, either fixed or read from the app's Context.
 */
package library.version

import android.content.Context
import app.util.ValueValidator
import component.ComponentContainer
import component.Dependency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryVersionTest {

    @Test
    fun userAgentListsCoreLibrariesThenLaterRegisteredOnes() {
        val registry = LibraryRegistry()
        val provider = LibraryVersionProvider(
            linkedSetOf<LibraryVersion>(LibraryVersionValue("fire-core", "20.0"), LibraryVersionValue("kotlin", "1.9")),
            registry
        )
        // Pairs print as name/version joined by spaces, in the set's insertion order.
        assertEquals("fire-core/20.0 kotlin/1.9", provider.getUserAgent())

        registry.libraries.add(LibraryVersionValue("fire-auth", "1.0"))
        // The registry is read on each call, so an entry added later is appended after the core
        // pairs.
        assertEquals("fire-core/20.0 kotlin/1.9 fire-auth/1.0", provider.getUserAgent())
    }

    @Test
    fun componentsYieldTheLibraryVersion() {
        val fixed = VersionComponents.libraryComponent("fire-core", "20.0")
        // The fixed component ignores its container, which here returns null for every lookup.
        assertEquals(LibraryVersionValue("fire-core", "20.0"), fixed.factory.create(ComponentContainer { null }))

        val app = RuntimeEnvironment.getApplication()
        val fromContext = VersionComponents.contextComponent("fire-installer", ValueValidator(0))
        assertEquals(setOf(Dependency(Context::class.java, 1, 0)), fromContext.dependencies)
        // The factory reads the installer package name from the Context its container supplies;
        // Robolectric's package manager lets the test set that name.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        assertEquals(
            LibraryVersionValue("fire-installer", "com.android.vending"),
            fromContext.factory.create(ComponentContainer { app })
        )
    }

    @Test
    fun nullNameOrVersionThrowsWhenTheComponentIsDefined() {
        // The null is rejected while the component is defined, before any factory runs.
        assertThrows(NullPointerException::class.java) { VersionComponents.libraryComponent(null, "1") }
        assertThrows(NullPointerException::class.java) { VersionComponents.libraryComponent("lib", null) }
    }
}
