package com.zf.myzxing.decode;

import android.os.Handler;

/* Stand-in for the com.zf.myzxing scanner's CaptureActivityHandler, which no registry serves (no camera here). */
public class CaptureActivityHandler extends Handler {
}
