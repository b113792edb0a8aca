package com.galravio.module_base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.AppBackend;

/**
 * Shared by the tests: opens pages through the router as the app does, and serves files from
 * 127.0.0.1 through the backend stand-in.
 */
public final class TestApp {

    public static final String HOST = "http://127.0.0.1:9095/";

    /** The emulated phone's storage is mounted before FilePath is first read. */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Asks the router for a page with string extras (key, value, ...) and builds what it started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String path, String... extras) throws Exception {
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        Application app = RuntimeEnvironment.getApplication();
        postcard.navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** A backend on 127.0.0.1:9095 serving a new folder that holds the given (name, text) files. */
    public static AppBackend serve(String... files) throws IOException {
        File folder = Files.createTempDirectory("site").toFile();
        for (int i = 0; i + 1 < files.length; i += 2) {
            Files.write(new File(folder, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return new AppBackend(folder, 9095).start();
    }

    /** Runs the main looper until the condition holds, for work that ends on another thread. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
