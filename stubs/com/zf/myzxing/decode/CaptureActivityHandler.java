/* Stand-in for the com.zf.myzxing scanner's CaptureActivityHandler, which no registry serves (no camera here). */
package com.zf.myzxing.decode;

import android.os.Handler;

public class CaptureActivityHandler extends Handler {
}
