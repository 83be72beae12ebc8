// Stand-in for code-scanner's CodeScanner. The camera is a device, so startPreview reads one frame
// from the file named by the Java system property "codescanner.frame": a binary greyscale PGM
// ("P5", maxval 255), i.e. the luminance plane a camera gives. ZXing decodes it; a code found is
// posted to the DecodeCallback on the main thread, a frame with no code decodes nothing.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CodeScanner {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView scannerView) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        String frame = System.getProperty("codescanner.frame");
        if (frame == null) return;
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(readFrame(frame))));
            handler.post(() -> decodeCallback.onDecoded(result));
        } catch (IOException | NotFoundException e) {
            Log.d("CodeScanner", "nothing decoded from " + frame, e);
        }
    }

    public void releaseResources() {
        handler.removeCallbacksAndMessages(null);
    }

    private static LuminanceSource readFrame(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            if (!"P5".equals(token(in))) throw new IOException("not a binary PGM: " + path);
            int width = Integer.parseInt(token(in));
            int height = Integer.parseInt(token(in));
            token(in);
            byte[] luminance = new byte[width * height];
            new DataInputStream(in).readFully(luminance);
            return new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        }
    }

    // Reads one header field, skipping "#" comments; the single whitespace byte after it is
    // consumed too.
    private static String token(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '#' && s.length() == 0) {
                while (c != '\n' && c != -1) c = in.read();
            } else if (!Character.isWhitespace(c)) {
                s.append((char) c);
            } else if (s.length() > 0) {
                break;
            }
        }
        return s.toString();
    }
}
