package com.zf.myzxing.control;

/* Stand-in for the com.zf.myzxing scanner's BeepManager, which no registry serves (no camera here). */
public class BeepManager {
}
