/*
 * Robolectric tests for signing in, QR sign-in, the network receiver and the app-update offer.
 * Sign-in runs through Host helpers. quiet() waits for the shared OkHttp client behind ApiClient
 * to have no running calls, so toasts and dialogs are checked only after every reply has been
 * handled. For QR sign-in, holdQr writes a code as a binary PGM image and names it in the
 * codescanner.frame system property. scanQr then opens the scanner, waits for it to finish, clears
 * the property, deletes the file and hands the scanner's result back to the screen that opened it.
 * installVersion changes the installed version name so that updateDialogs() can count the update
 * offers shown.
 */
package com.lornemex.studentsms;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lornemex.studentsms.View.Activity.LoginActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.QrScannerActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.util.NetworkReceiverutilKt;
import com.lornemex.studentsms.utilities.NetworkChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Waits until the app's Retrofit calls are answered and their callbacks have run. */
    static void quiet() {
        // The client behind ApiClient's Retrofit instance carries the OkHttp dispatcher whose
        // running-call count shows when requests are still in flight.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        Host.waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
    }

    static String headerName(MainActivity home) {
        // The username sits in the first header view of the navigation drawer.
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        return ((TextView) header.findViewById(R.id.txtUsername)).getText().toString();
    }

    /** Holds the QR code before the camera: the camera's frame file, returned. */
    static File holdQr(String code) {
        try {
            // The code is encoded as a 240 by 240 QR matrix; set modules are later written as
            // black bytes (0) and the rest as white (255).
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
            File frame = File.createTempFile("frame", ".pgm");
            try (OutputStream out = new BufferedOutputStream(Files.newOutputStream(frame.toPath()))) {
                // P5 is the binary PGM header: width, height and a maximum grey value of 255,
                // followed by one byte per pixel, row by row.
                out.write(("P5\n" + m.getWidth() + " " + m.getHeight() + "\n255\n").getBytes("US-ASCII"));
                for (int y = 0; y < m.getHeight(); y++)
                    for (int x = 0; x < m.getWidth(); x++) out.write(m.get(x, y) ? 0 : 255);
            }
            // The frame's path stays in this property until the caller clears it, so every caller
            // must clear it and delete the file after the scan.
            System.setProperty("codescanner.frame", frame.getPath());
            return frame;
        } catch (Exception e) {
            // Any failure to encode or write is turned into an AssertionError, so the test fails
            // instead of scanning an empty frame.
            throw new AssertionError(e);
        }
    }

    /** Holds the QR code before the camera, taps the QR button and hands the scanner's result back to `from`. */
    static void scanQr(Activity from, View qrButton, String code) {
        File frame = holdQr(code);
        // With the camera permission granted beforehand, the scanner reads the frame without
        // asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        qrButton.performClick();
        QrScannerActivity scanner = Host.next(from, QrScannerActivity.class);
        Host.waitUntil(scanner::isFinishing);
        // Clearing the property right after the scan finishes keeps later scanners in the same run
        // from reading this frame.
        System.clearProperty("codescanner.frame");
        frame.delete();
        ShadowActivity s = shadowOf(scanner);
        // receiveResult matches the scanner's intent to the request `from` made when starting it,
        // then delivers the scanner's result code and data to onActivityResult.
        shadowOf(from).receiveResult(scanner.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** The home screen after signing in, with the accounts permission granted earlier. */
    static MainActivity home() {
        // The accounts permission is granted before the home screen opens, as on a device where
        // the user allowed it earlier.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        return Host.home();
    }

    private static List<AlertDialog> updateDialogs() {
        List<AlertDialog> found = new ArrayList<>();
        // ShadowDialog keeps every dialog shown so far, so the count grows from screen to screen
        // within one test.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && "A New Update is Available!".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                found.add((AlertDialog) d);
        return found;
    }

    private static void installVersion(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info is changed in place, so the app reports this version name on
        // its next check.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    @Test
    public void signInOpensHomeAndLaterLaunchesSkipToIt() {
        MainActivity home = Host.home();
        assertEquals("Asha Rai", headerName(home));
        // A successful sign-in must not leave the password in preferences.
        assertNull(home.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("Password", null));
        LoginActivity again = Host.launch();
        // A second launch after signing in finishes the login screen at once and goes on to the
        // home screen.
        assertTrue(again.isFinishing());
        Host.next(again, MainActivity.class);
    }

    @Test
    public void emptyFieldAndNoNetworkAreRefusedWithoutAsking() {
        Host.boot();
        LoginActivity login = Host.launch();
        // An empty password is refused locally with the invalid-credentials toast.
        Host.signIn(login, "asha", "", "demo-school");
        quiet();
        assertEquals(login.getString(R.string.invalid_credentials), ShadowToast.getTextOfLatestToast());
        // With no active network, the next attempt is refused with a no-connection toast; quiet()
        // confirms that both refusals ended without a pending call.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.signIn(login, "asha", "asha123", "demo-school");
        quiet();
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        // Neither refusal may open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The network receiver a screen registered is the one unregistered. */
    @Test
    public void networkReceiverIsUnregistered() {
        Host.boot();
        LoginActivity login = Host.launch();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(login);
        login.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkReceiverutilKt.unregisterNetworkReceiver(login, receiver);
        // No registered receiver may be the one unregistered above; an empty receiver list also
        // passes.
        for (ShadowApplication.Wrapper w : shadowOf(login.getApplication()).getRegisteredReceivers())
            assertNotSame(receiver, w.broadcastReceiver);
    }

    @Test
    public void wrongSchoolCodeAndWrongPasswordAreTold() {
        Host.boot();
        LoginActivity login = Host.launch();
        Host.signIn(login, "asha", "asha123", "other-school");
        // The school code is checked first, so a wrong code is reported even though the username
        // and password are valid.
        Host.waitUntil(() -> "School code not valid".equals(ShadowToast.getTextOfLatestToast()));
        Host.signIn(login, "asha", "wrong", "demo-school");
        Host.waitUntil(() -> "Login failed... Invalid credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void qrCodeFillsTheFormAndSignsIn() {
        Host.boot();
        LoginActivity login = Host.launch();
        // The code carries three parts, school code, username and password, and the scan fills the
        // form from them and signs in.
        scanQr(login, login.findViewById(R.id.btnSignInQr), "demo-school(#@-@#)asha(#@-@#)asha123");
        assertEquals("demo-school", ((TextInputLayout) login.findViewById(R.id.code_text_input)).getEditText().getText().toString());
        assertEquals("Asha Rai", headerName(Host.next(login, MainActivity.class)));
    }

    @Test
    public void malformedCodeAndDeniedCameraAreAnInvalidQrCode() {
        Host.boot();
        LoginActivity login = Host.launch();
        // A code with only two parts is rejected with the invalid-QR toast.
        scanQr(login, login.findViewById(R.id.btnSignInQr), "demo-school(#@-@#)asha");
        assertEquals(login.getString(R.string.invalid_qr_code), ShadowToast.getTextOfLatestToast());

        // Resetting the toasts means the next invalid-QR assertion can only pass on a new toast.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        login.findViewById(R.id.btnSignInQr).performClick();
        QrScannerActivity scanner = Host.next(login, QrScannerActivity.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        // The permission callback is called directly with a denial, because the test has no user
        // to answer the request.
        scanner.onRequestPermissionsResult(13, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // After a denial the scanner closes on its own, and its result is still handed back so the
        // login screen reports an invalid QR code.
        assertTrue(scanner.isFinishing());
        shadowOf(login).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(login.getString(R.string.invalid_qr_code), ShadowToast.getTextOfLatestToast());
    }

    /** A scanner sent to the background and brought back scans the code held before it then. */
    @Test
    public void scannerScansAgainWhenBroughtBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrScannerActivity> screen = Robolectric.buildActivity(QrScannerActivity.class).setup();
        // The scanner starts with no frame held and is paused before one is prepared, so only the
        // resume can produce the scan.
        screen.pause();
        File frame = holdQr("demo-school(#@-@#)asha(#@-@#)asha123");
        try {
            screen.resume();
            Host.waitUntil(screen.get()::isFinishing);
        } finally {
            System.clearProperty("codescanner.frame");
            frame.delete();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // A successful scan returns RESULT_OK together with the username taken from the code.
        assertEquals("asha", shadowOf(screen.get()).getResultIntent().getStringExtra("username"));
    }

    @Test
    public void olderAppIsOfferedTheUpdateAtSignInAndAtHome() {
        installVersion("0.9");
        Host.boot();
        LoginActivity login = Host.launch();
        // The older version draws one update offer on the login screen.
        Host.waitUntil(() -> updateDialogs().size() == 1);
        AlertDialog atLogin = updateDialogs().get(0);
        atLogin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> !atLogin.isShowing());
        // Accepting the offer starts the app's store page.
        assertEquals("market://details?id=com.lornemex.studentsms", shadowOf(login).getNextStartedActivity().getDataString());

        Host.signIn(login, "asha", "asha123", "demo-school");
        Host.next(login, MainActivity.class);
        // The home screen makes its own version check, so a second offer joins the one from
        // sign-in.
        Host.waitUntil(() -> updateDialogs().size() == 2);
        assertTrue(updateDialogs().get(1).isShowing());
    }

    /** A version check answered with an error status (no body) offers no update and leaves sign-in on screen. */
    @Test
    public void versionErrorStatusOffersNoUpdate() throws Exception {
        installVersion("0.9");
        Host.boot();
        // The server has no route under api/none/, so it answers the version check with 404.
        NotificationsTest.withApi("https://portal.example/api/none/", () -> {
            LoginActivity login = Host.launch();
            quiet();
            assertTrue(updateDialogs().isEmpty());
            // The login screen stays open, showing that the failed check neither crashed nor left
            // the screen.
            assertFalse(login.isFinishing());
        });
    }

    @Test
    public void currentOrNewerAppIsNotOfferedAnUpdate() {
        // Signing in at the installed version, and then at a newer one with a relaunch that goes
        // straight home, must each end with no update offer once all calls have finished.
        home();
        quiet();
        assertTrue(updateDialogs().isEmpty());
        installVersion("1.5");
        Host.next(Host.launch(), MainActivity.class);
        quiet();
        assertTrue(updateDialogs().isEmpty());
    }
}
