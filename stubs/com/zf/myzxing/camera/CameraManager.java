package com.zf.myzxing.camera;

/* Stand-in for the com.zf.myzxing scanner's CameraManager, which no registry serves (no camera here). */
public class CameraManager {
}
