package com.example.nanliang.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.example.nanliang.camera.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The back camera of the scanner: opens it, shows its preview and hands single preview frames
 * (NV21, whose first width * height bytes are the luminance) to the decoding thread.
 */
public final class CameraManager {
    private static CameraManager cameraManager;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private Handler previewHandler;
    private int previewMessage;

    /** The next preview frame goes, once, to the handler that asked for it. */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null) {
                previewHandler = null;
                handler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
            }
        }
    };

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /** Opens the camera and starts its preview on the surface, turned for the display's rotation (in degrees). */
    public void openDriver(SurfaceHolder holder, int displayRotation) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            camera.setDisplayOrientation((info.orientation - displayRotation + 360) % 360);
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void closeDriver() {
        previewHandler = null;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Sends the next preview frame to the handler: message what, the width in arg1, the height in arg2, the bytes in obj. */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** The luminance of the framing square: three quarters of the frame's shorter side, in its middle. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        int side = Math.min(width, height) * 3 / 4;
        return new PlanarYUVLuminanceSource(data, width, height, (width - side) / 2, (height - side) / 2,
                side, side);
    }
}
