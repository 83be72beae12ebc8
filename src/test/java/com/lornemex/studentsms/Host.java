package com.lornemex.studentsms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.lornemex.studentsms.View.Activity.LoginActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** The host's duties that a device does by itself, and the steps a person takes, for the tests. */
public final class Host {
    private Host() {
    }

    /** Starts Picasso's provider and has Retrofit deliver callbacks on the main looper, as on a device. */
    public static void boot() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lornemex.studentsms.com.squareup.picasso");
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds, while the network and background work go on. */
    public static void waitUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) fail("timed out waiting");
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    public static void type(Activity activity, int inputId, String text) {
        ((TextInputLayout) activity.findViewById(inputId)).getEditText().setText(text);
    }

    /** Types the credentials and taps sign in. */
    public static void signIn(LoginActivity login, String username, String password, String schoolCode) {
        type(login, R.id.name_text_input, username);
        type(login, R.id.password_text_input, password);
        type(login, R.id.code_text_input, schoolCode);
        login.findViewById(R.id.btnSignIn).performClick();
    }

    /** The activity that the given one started last, waited for and started by the host. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Signs the sample student in from the launcher and returns the home screen. */
    public static MainActivity home() {
        boot();
        LoginActivity login = launch();
        signIn(login, "asha", "asha123", "demo-school");
        return next(login, MainActivity.class);
    }

    /** Taps a view of the given screen and returns the screen it opens. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        View view = from.findViewById(viewId);
        assertNotNull(view);
        view.performClick();
        return next(from, type);
    }

    /** The text of the parent's view with the given id. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Measures and lays the view out 1080 px wide and the given height, as a screen would. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
