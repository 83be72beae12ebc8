// Stand-in for code-scanner's DecodeCallback: receives the ZXing result of a decoded frame.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
