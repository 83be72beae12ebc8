/*
 * Scans a QR code with the camera and hands login details back to the activity that started it for
 * a result. onCreate binds the scanner view through ButterKnife and builds the CodeScanner on it.
 * It then checks the camera permission, whose outcome starts the preview, asks for access,
 * explains the need or points to the app settings. onPause releases the preview and onResume
 * restarts it while access is held. A code that splits into exactly three parts returns RESULT_OK;
 * anything else returns RESULT_CANCELED, and the screen closes either way.
 */
package com.lornemex.studentsms.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.PermissionManager;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

public class QrScannerActivity extends BaseActivity {

    /**
     * Created once in setupCodeScanner and shared by the permission callbacks and the lifecycle
     * methods, which start and release its preview.
     */
    private CodeScanner mCodeScanner;
    /**
     * Set by ButterKnife.bind in onCreate from R.id.scanner_view; it must be set before
     * setupCodeScanner runs.
     */
    CodeScannerView scannerView;

    private PermissionManager permissionManager;
    /**
     * Request code tying requestPermissions calls to onRequestPermissionsResult; results carrying
     * any other code are ignored there.
     */
    private final int REQUEST_CAMERA = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        // Binding must come before setupCodeScanner, which passes scannerView to the CodeScanner,
        // and the scanner must exist before the permission check can start its preview.
        ButterKnife.bind(this);
        getSupportActionBar().hide();



        setupCodeScanner();
        setupPermissionManager();

    }

    private void setupPermissionManager() {
        permissionManager = new PermissionManager(this);
        // Each callback handles one permission outcome: request access with REQUEST_CAMERA, show
        // the rationale dialog, offer the settings page, or start the preview straight away.
        permissionManager.checkPermission(this, Manifest.permission.CAMERA, new PermissionManager.PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                ActivityCompat.requestPermissions(QrScannerActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                showCameraRational(); // Show user why this permission is important
            }

            @Override
            public void onPermissionPreviouslyDeniedWithNeverAskAgain() {
                dialogForSettings("Permission Denied", "Now you must allow camera access from settings.");
            }

            @Override
            public void onPermissionGranted() {
                mCodeScanner.startPreview();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the preview again after onPause released the camera, once camera access is given.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCodeScanner.releaseResources();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA){
            // An empty result array counts as a denial: the user sees a toast and the screen
            // closes without setting a result, so the caller receives the default RESULT_CANCELED.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                mCodeScanner.startPreview();
            else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void setupCodeScanner() {


        mCodeScanner = new CodeScanner(this, scannerView);

        mCodeScanner.setDecodeCallback(result -> {

            // This intent only carries the result data back through setResult; it is never started
            // here.
            Intent returnIntent = new Intent(this, LoginActivity.class);
            String qr_code = result.getText();
            // Splits on a fixed separator, so "S1(#@-@#)u1(#@-@#)p1" gives school code S1,
            // username u1 and password p1. String.split drops trailing empty parts, so a code
            // ending in the separator with no password yields two parts and is cancelled.
            final String[] ar = qr_code.split("(?:\\(\\#\\@\\-\\@\\#\\))");

            if (ar.length == 3) {
                String username = ar[1];
                String password = ar[2];
                String schoolcode = ar[0];
                returnIntent.putExtra("username", username);
                returnIntent.putExtra("password", password);
                returnIntent.putExtra("schoolCode", schoolcode);
                setResult(RESULT_OK, returnIntent);
            } else {
                // The cancelled result carries the same intent with no extras.
                setResult(RESULT_CANCELED, returnIntent);
            }

            finish();
        });
    }

    private void showCameraRational() { // ondenied
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Permission Denied")
                .setMessage("Without this permission this app is unable to open camera to take your photo." +
                        " Are you sure you want to deny this permission.")
                .setCancelable(false)
                .setNegativeButton("I'M SURE", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("RETRY", (dialog, which) -> {
                    // RETRY asks again, and the answer arrives in onRequestPermissionsResult. I'M
                    // SURE only closes the dialog, leaving the screen open with no preview.
                    ActivityCompat.requestPermissions(QrScannerActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA);
                    dialog.dismiss();
                });

        builder.show();
    }

    private void dialogForSettings(String permissionDenied, String denialDetail) { // dont ask again
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(permissionDenied)
                .setMessage(denialDetail)
                .setCancelable(false)
                .setNegativeButton("NOT NOW", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("SETTINGS", (dialog, which) -> {
                    goToSettings();
                    dialog.dismiss();
                });
        builder.show();
    }

    // navigating user to app settings
    private void goToSettings() {
        // Opens this app's details page in the system settings, where camera access can be
        // switched on; onResume then starts the preview on return.
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        startActivity(myAppSettings);
    }
}
