package com.syrodor.chargingtoneapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Shared by the tests: the backend stand-in, a clean start, waiting for answers, reading the screen. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in and clears the preferences that utilcodex keeps across tests. */
    public static void reset() {
        BackendServer.ensureStarted();
        SPUtils.getInstance().clear();
    }

    /** Signs a new user in at the backend stand-in and stores the token, as the app does after sign-in. */
    public static String login() throws Exception {
        RequestBody form = new FormBody.Builder().add("login_account", "test_" + UUID.randomUUID()).build();
        Request request = new Request.Builder().url("http://api.vendor.example:8088/api/user/login").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            ResponseUtils.setUserToken(token);
            return token;
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, while the backend answers. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws a window's decor view into target/screens/name.png (needs native graphics). */
    public static void screenshot(View decor, String name) throws Exception {
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 40; frame++) { // lets scroll animations (a pager's page change) settle
            decor.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
