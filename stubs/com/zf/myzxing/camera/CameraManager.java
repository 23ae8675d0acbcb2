/* Stand-in for the com.zf.myzxing scanner's CameraManager, which no registry serves (no camera here). */
package com.zf.myzxing.camera;

public class CameraManager {
}
