/* Stand-in for the com.zf.myzxing scanner's InactivityTimer, which no registry serves (no camera here). */
package com.zf.myzxing.decode;

public class InactivityTimer {
}
