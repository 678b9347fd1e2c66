/*
 * Tests the QR scanner and the referral-link flow. A QR code is drawn into a camera preview frame
 * and fed to the scanner until it reacts. A referral link found that way must then end up in the
 * registration sent to the test server. frame builds the image and show feeds it through
 * Robolectric's camera shadow. The second test starts CheckUrlActivity directly to see which links
 * it stores in the spreadInfo preferences.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.nanliang.decoding.CameraManager;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.mainview.RegisterUserActivity;
import com.example.nanliang.tool.CaptureActivity;
import com.example.nanliang.tool.CheckUrlActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

public class ScanTest extends ShopTestBase {
    /**
     * A referral link naming the distributor through kurl, with kurlId 1.
     */
    private static final String LINK = "http://www.shop.example:8011/ccenrun-front-mo-android/regist/spread.htm?kurl=" + DISTRIBUTOR + "&kurlId=1";

    /** A 640x480 NV21 preview frame (what Robolectric's camera previews) showing the text as a QR code. */
    private static byte[] frame(String text) throws Exception {
        int width = 640, height = 480;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution, so
        // 640 * 480 * 3 / 2 = 460800 bytes, the first 307200 of them luma.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Centres the code: for a 300 by 300 matrix left = (640 - 300) / 2 = 170 and top = (480 -
        // 300) / 2 = 90, so byte 90 * 640 + 170 = 57770 maps to module (0, 0).
        int left = (width - qr.getWidth()) / 2, top = (height - qr.getHeight()) / 2;
        for (int i = 0; i < nv21.length; i++) {
            int x = i % width - left, y = i / width - top;
            boolean dark = i < width * height && x >= 0 && y >= 0 && x < qr.getWidth() && y < qr.getHeight() && qr.get(x, y);
            // Luma 16 is black and 235 white in video range; every chroma byte is 128, which means
            // no colour.
            nv21[i] = (byte) (i >= width * height ? 128 : dark ? 16 : 235);
        }
        return nv21;
    }

    /** Shows the frame to the camera until the scanner has answered (frames arriving while it decodes are dropped). */
    private static void show(String text, BooleanSupplier answered) throws Exception {
        byte[] frame = frame(text);
        // The scanner's camera is read from CameraManager's private field so that its shadow can
        // invoke the preview callback.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        waitFor("scan of " + text, () -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return answered.getAsBoolean();
        });
    }

    @Test
    public void scannedReferralLinkGoesWithTheRegistration() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // The scanner needs the camera permission and a camera to open; camera 0 is described with
        // orientation 90.
        ShadowCamera.addCameraInfo(0, back);
        MainActivity app = startApp();
        click(app, R.id.btn_scan);
        CaptureActivity scan = next(app, CaptureActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Robolectric has no real surface, so surfaceCreated is invoked by hand, over a copy so a
        // callback that changes the holder's list cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Text that is not a referral link is answered with a toast naming it.
        show("hello", () -> "不是推广二维码：hello".equals(ShadowToast.getTextOfLatestToast()));
        show(LINK, () -> shadowOf(scan).peekNextStartedActivity() != null);
        next(scan, CheckUrlActivity.class);

        click(app, R.id.tab_member);
        LoginActivity login = next(app, LoginActivity.class);
        login.registeruser(null);
        RegisterUserActivity register = next(login, RegisterUserActivity.class);
        String phone = "13900000009";
        ((EditText) register.findViewById(R.id.etusername)).setText(phone);
        click(register, R.id.btnphonecode);
        waitFor("SMS code", () -> ShopServer.smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.etpassword)).setText("123456");
        ((EditText) register.findViewById(R.id.etpasswordtoo)).setText("123456");
        ((EditText) register.findViewById(R.id.etphonecode)).setText(ShopServer.smsCode(phone));
        click(register, R.id.btnregister);
        waitFor("registration", register::isFinishing);

        JSONObject user = JSON.parseObject(ShopServer.user(phone));
        // The registered user must carry the scanned link whole, with its kurl and kurlId values.
        assertEquals(LINK, user.getString("fromUrl"));
        assertEquals(DISTRIBUTOR, user.getString("kurl"));
        assertEquals("1", user.getString("kurlId"));
    }

    @Test
    public void checkUrlStoresOnlyAReferralLink() {
        SharedPreferences spread = RuntimeEnvironment.getApplication().getSharedPreferences("spreadInfo", Context.MODE_PRIVATE);
        // A missing link and a link without kurlId both close the page at once and store nothing.
        for (String link : new String[] {null, "http://www.shop.example:8011/regist/spread.htm?kurl=5"}) {
            assertTrue(Robolectric.buildActivity(CheckUrlActivity.class, new Intent().putExtra("codeurl", link)).setup().get().isFinishing());
        }
        assertEquals("", spread.getString("fromUrl", ""));
        Robolectric.buildActivity(CheckUrlActivity.class, new Intent().putExtra("codeurl",
                "http://m.shop.example:8011/html5/spread.htm?kurl=5&kurlId=7")).setup();
        // A link on another host and path is still stored when it has both kurl and kurlId;
        // joining the two values checks both in one assertion.
        assertEquals("5 7", spread.getString("kurl", "") + " " + spread.getString("kurlId", ""));
    }
}
