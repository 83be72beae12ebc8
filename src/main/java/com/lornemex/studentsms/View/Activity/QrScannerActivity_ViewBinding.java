/*
 * Connects QrScannerActivity's scannerView to the R.id.scanner_view view when
 * ButterKnife.bind(this) runs in the activity; with no view given, the window's decor view is
 * searched. unbind nulls the field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.budiyev.android.codescanner.CodeScannerView;

public class QrScannerActivity_ViewBinding implements Unbinder {
  private QrScannerActivity target;

  public QrScannerActivity_ViewBinding(QrScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrScannerActivity_ViewBinding(QrScannerActivity target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", CodeScannerView.class);
  }

  @Override
  public void unbind() {
    QrScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
  }
}
