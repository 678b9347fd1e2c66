/*
 * Runs a camera QR scan. Once the camera permission is granted and the preview surface exists,
 * startScan opens the camera, starts DecodeThread and asks CameraManager for one preview frame.
 * The decode thread answers through handler on the main thread. A failed frame, or a code that is
 * not a referral link, requests the next frame, so frames are decoded one at a time. Each onPause
 * runs stopScan and the next onResume starts again.
 */
package com.example.nanliang.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.decoding.CameraManager;
import com.example.nanliang.decoding.DecodeThread;
import com.google.zxing.Result;

/**
 * Scans a QR code with the camera. A referral link ("...x.htm?k=5&i=7") goes to CheckUrlActivity,
 * which keeps it for the registration; any other code is shown and scanning goes on.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private static final int CAMERA_PERMISSION = 1;
    private DecodeThread decodeThread;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it decides whether onResume can start
     * scanning at once or must wait for the surface callback.
     */
    private boolean hasSurface;

    /** The decoding thread's answers, on the main thread; a failed frame asks for the next one. */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Answers that arrive after stopScan has set decodeThread to null are dropped, so a
            // stopped scan never asks for more frames.
            if (decodeThread == null) {
                return;
            }
            if (msg.what == R.id.decode_succeeded) {
                handleDecode(((Result) msg.obj).getText());
            } else if (msg.what == R.id.decode_failed) {
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.capture_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission no camera is opened; the request dialog appears, and scanning
        // starts from a later onResume that finds the permission granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            return;
        }
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            startScan(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as from a cancelled request, counts as a refusal and closes the screen.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.capture_no_camera, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        stopScan();
        super.onPause();
    }

    public Handler getHandler() {
        return handler;
    }

    private void startScan(SurfaceHolder holder) {
        try {
            // getRotation gives 0 to 3 for quarter turns, so multiplying by 90 gives degrees:
            // ROTATION_270 (3) becomes 270.
            CameraManager.get().openDriver(holder, getWindowManager().getDefaultDisplay().getRotation() * 90);
        } catch (Exception e) {
            Toast.makeText(this, R.string.capture_no_camera, Toast.LENGTH_SHORT).show();
            // If the camera cannot be opened, the activity closes and no decode thread is started.
            finish();
            return;
        }
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        // Only one frame is asked for here; each further frame is requested by handler or
        // handleDecode after an answer.
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    private void stopScan() {
        if (decodeThread != null) {
            // The quit message goes through the thread's own handler. join then waits at most 500
            // ms for the thread to end, so onPause cannot hang on it.
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                decodeThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            decodeThread = null;
        }
        // Results the thread has already posted would otherwise run after the camera is closed.
        handler.removeMessages(R.id.decode_succeeded);
        handler.removeMessages(R.id.decode_failed);
        CameraManager.get().closeDriver();
    }

    /** A referral link has a page, then two parameters with values: what CheckUrlActivity splits it into. */
    private void handleDecode(String text) {
        // For example "a.htm?k=5&i=7" matches, but "a.htm?k=5" (one parameter) and
        // "a.html?k=5&i=7" do not.
        if (text.matches(".+\\.htm\\?[^&=]+=[^&]+&[^&=]+=.+")) {
            Intent intent = new Intent(this, CheckUrlActivity.class);
            intent.putExtra("codeurl", text);
            startActivity(intent);
            // Finished so that going back from CheckUrlActivity does not return to the scanner.
            finish();
        } else {
            Toast.makeText(this, getString(R.string.capture_not_referral) + text, Toast.LENGTH_LONG).show();
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startScan(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public void goback(View v) {
        finish();
    }
}
