/* Stand-in for the com.zf.myzxing scanner's BeepManager, which no registry serves (no camera here). */
package com.zf.myzxing.control;

public class BeepManager {
}
