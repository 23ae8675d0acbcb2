package com.zf.myzxing.decode;

/* Stand-in for the com.zf.myzxing scanner's InactivityTimer, which no registry serves (no camera here). */
public class InactivityTimer {
}
