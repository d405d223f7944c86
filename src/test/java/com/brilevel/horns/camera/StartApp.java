package com.brilevel.horns.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brilevel.horns.camera.motion.fragment.Home8Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import sticker.ShadowAssetFolders;

/**
 * The README's start command (not part of the test run): Robolectric creates CameraApp from the manifest and launches
 * the launcher activity, or the intent given as -Dstart.intent (Intent.toUri form), saves the window as
 * target/start.png and prints its view tree. It hosts the app as a device does: asset folders list their own entries
 * (ShadowAssetFolders) and the manifest's content providers are created. Optional: -Dstart.apps (packages that take
 * shared images), -Dstart.click (view ids tapped in turn) and -Dstart.pick (the file that answers a pick they start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAssetFolders.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        for (ProviderInfo provider : packages.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Robolectric does not create the manifest's providers by itself. Each one is set up
            // here so the app's content Uris resolve. provider.name must be a loadable
            // ContentProvider class, or this throws.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }
        // "".split(",") gives one empty string, so an unset property yields a single empty entry,
        // which the isEmpty check skips.
        for (String app : System.getProperty("start.apps", "").split(",")) {
            if (!app.isEmpty()) {
                // A made-up activity in each listed package, so these packages show up as share
                // targets.
                ComponentName share = new ComponentName(app, app + ".Share");
                shadowOf(packages).addActivityIfNotPresent(share);
                // An implicit startActivity only matches filters that carry CATEGORY_DEFAULT, so a
                // filter without it would never be offered for ACTION_SEND of an image.
                IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                shadowOf(packages).addIntentFilterForActivity(share, filter);
            }
        }
        String uri = System.getProperty("start.intent", "");
        // Only the "intent:" form of Intent.toUri parses under URI_INTENT_SCHEME. A malformed
        // value throws URISyntaxException.
        Intent intent = uri.isEmpty() ? null : Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        Class<? extends Activity> type = Home8Activity.class;
        // Without an explicit component the launcher activity starts, still receiving the parsed
        // intent, or null when none was given.
        if (intent != null && intent.getComponent() != null) {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
        // setup() runs the activity through resume and makes it visible. Without that the decor
        // view has no layout size.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        String pick = System.getProperty("start.pick", "");
        for (String name : System.getProperty("start.click", "").split(",")) {
            if (!name.isEmpty()) {
                // Names are tapped in the order given. Each must be an id resource of the app's
                // own package.
                root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
                // Taking the request consumes it, so each tap answers at most the pick that tap
                // started.
                ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                if (request != null && !pick.isEmpty()) {
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(pick))));
                }
                // lets background loads (e.g. the picked photo) finish and their results reach the screen
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    // 50 rounds of idling plus 20 ms sleeps give each tap about one second of real
                    // time.
                    Thread.sleep(20);
                }
            }
        }
        // Bitmap.createBitmap throws for a zero width or height, so the root must have been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root, "");
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Prints one line per view, indented two spaces per level. Views that are not VISIBLE are
     * marked hidden, and any TextView subclass shows its text in quotes.
     */
    private static void print(View view, String indent) {
        String id = "";
        try {
            // NO_ID is -1, so views without an id print none. Positive ids that are not resources,
            // such as generated ones, make getResourceEntryName throw, and the catch then prints
            // the raw number.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException notAResource) {
            id = " #" + view.getId();
        }
        System.out.println(indent + view.getClass().getSimpleName() + id
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
