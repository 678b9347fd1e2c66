/*
 * Walks the refund and return flows from the order list. These cover applying for a refund or a
 * return, attaching a gallery picture, entering the courier for a return and the server refusing a
 * request. Order 5002 in tab 2 offers a refund and order 5004 in tab 4 offers a return;
 * serverOrder reads back what the server stored. The pick helper plays the gallery, answering the
 * activity's ACTION_PICK request with a content URI backed by a fake cursor and a temp file. The
 * uploaded picture's address is then read from the apply_pic_url preferences.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.nanliang.myinfo.ApplyRefundsActivity;
import com.example.nanliang.utils.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

public class RefundTest extends OrderTestBase {

    /**
     * The refund page's status line, which the tests poll for the state text.
     */
    private static String status(NLRefundDetailActivity detail) {
        return detail.textView1.getText().toString();
    }

    @Test
    public void refundIsSubmittedAndItsProgressShows() throws Exception {
        NLOrderListActivity orders = openOrders();
        press(card(tab(orders, 2), 5002L), R.id.btn_action2);
        ApplyRefundsActivity apply = next(orders, ApplyRefundsActivity.class);
        assertEquals("申请退款", ((TextView) apply.findViewById(R.id.textView2)).getText().toString());
        // A refund takes no picture, so its picture button is hidden.
        assertEquals(View.GONE, apply.findViewById(R.id.btngo).getVisibility());
        ((EditText) apply.findViewById(R.id.et_refund)).setText("不想要了");
        click(apply, R.id.btnsave);
        final NLRefundDetailActivity refund = next(apply, NLRefundDetailActivity.class);
        waitFor("refund", () -> status(refund).contains("申请退款待审核"));
        // A refund shows 2 pages and keeps lstview hidden; a return shows lstview until a courier
        // is entered.
        assertEquals(2, refund.contentView.getAdapter().getCount());
        assertEquals(View.GONE, refund.lstview.getVisibility());
        JSONObject order = serverOrder(5002L);
        // The server must have moved the order to status 6 and stored the reason typed.
        assertEquals(6, order.getIntValue("ISTATUS"));
        assertEquals("不想要了", order.getString("CANCEL_REMARK"));

        // The list now offers the progress, which shows the same state.
        NLOrderListActivity again = openOrders();
        RecyclerView all = tab(again, 0);
        // Order 5002 may arrive only with the second page of the all-orders tab, so the test waits
        // for it there.
        waitFor("second page", () -> ids(all).contains(5002L));
        View card = card(all, 5002L);
        assertEquals("退货进度", ((TextView) card.findViewById(R.id.btn_action2)).getText().toString());
        press(card, R.id.btn_action2);
        final NLRefundDetailActivity progress = next(again, NLRefundDetailActivity.class);
        waitFor("progress", () -> status(progress).contains("申请退款待审核"));
        // Viewing the progress must leave the order's status unchanged.
        assertEquals(6, serverOrder(5002L).getIntValue("ISTATUS"));
    }

    /** The received order's return, with one picture picked and uploaded. */
    private static ApplyRefundsActivity returnWithPicture(byte[] png) throws Exception {
        NLOrderListActivity orders = openOrders();
        press(card(tab(orders, 4), 5004L), R.id.btn_action2);
        ApplyRefundsActivity apply = next(orders, ApplyRefundsActivity.class);
        assertEquals("申请退货", ((TextView) apply.findViewById(R.id.textView2)).getText().toString());
        pick(apply, png);
        // Slot 1 holds the uploaded address and stays empty until the upload reply arrives.
        waitFor("upload", () -> !picture(apply, 1).isEmpty());
        return apply;
    }

    private static String picture(ApplyRefundsActivity apply, int slot) {
        // Slots are stored under sndcwbbpic followed by their number, and an empty slot reads as
        // an empty string.
        return apply.getSharedPreferences("apply_pic_url", Context.MODE_PRIVATE).getString("sndcwbbpic" + slot, "");
    }

    @Test
    public void returnWithAnUploadedPictureAndACourier() throws Exception {
        ApplyRefundsActivity apply = returnWithPicture("picture".getBytes());
        String path = picture(apply, 1);
        ((EditText) apply.findViewById(R.id.et_refund)).setText("尺寸不对");
        click(apply, R.id.btnsave);

        final NLRefundDetailActivity back = next(apply, NLRefundDetailActivity.class);
        waitFor("return", () -> status(back).contains("申请退货待审核"));
        assertEquals(View.VISIBLE, back.lstview.getVisibility());
        JSONObject order = serverOrder(5004L);
        // The address returned by the upload is what the server records as the order's first
        // picture.
        assertEquals(path, order.getString("CANCEL_PIC1"));

        click(back, R.id.btn_express);
        Dialog courier = ShadowDialog.getLatestDialog();
        courier.findViewById(R.id.btn_confirm).performClick();
        // An empty courier number is refused with a toast and the dialog stays open.
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        assertTrue(courier.isShowing());
        ((EditText) courier.findViewById(R.id.et_express_number)).setText("SF9000000001");
        courier.findViewById(R.id.btn_confirm).performClick();
        waitFor("courier", () -> status(back).contains("待退款"));
        order = serverOrder(5004L);
        // Only the number SF9000000001 was typed, yet the server must store 顺丰 as the courier name
        // next to it.
        assertEquals("顺丰", order.getString("CANCELGOODS_EXPRESS_NAME"));
        assertEquals("SF9000000001", order.getString("CANCELGOODS_EXPRESS_NO"));
        assertEquals(View.GONE, back.lstview.getVisibility());
    }

    @Test
    public void aDeletedPictureLeavesTheBanner() throws Exception {
        ApplyRefundsActivity apply = returnWithPicture("picture".getBytes());
        CycleViewPager banner = (CycleViewPager) apply.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        ViewPager pages = (ViewPager) banner.getViewPager();
        // The banner's adapter counts 3 pages for the single picture, 1 + 2.
        assertEquals(1 + 2, pages.getAdapter().getCount());
        click(apply, R.id.btndel);
        assertEquals("", picture(apply, 1));
        // Deleting the picture clears slot 1 and leaves the banner's pager without child views.
        assertEquals(0, pages.getChildCount());
    }

    @Test
    public void aPictureWithoutAFilePathIsNotAttached() throws Exception {
        NLOrderListActivity orders = openOrders();
        press(card(tab(orders, 4), 5004L), R.id.btn_action2);
        ApplyRefundsActivity apply = next(orders, ApplyRefundsActivity.class);
        // With a null png the cursor gives no file path, so slot 1 must stay empty.
        pick(apply, null);
        assertEquals("", picture(apply, 1));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void aDroppedUploadShowsTheFailureAndFillsNoSlot() throws Exception {
        NLOrderListActivity orders = openOrders();
        press(card(tab(orders, 4), 5004L), R.id.btn_action2);
        ApplyRefundsActivity apply = next(orders, ApplyRefundsActivity.class);
        // The next upload request is dropped, so the picked picture's upload fails.
        dropNext(Urls.getUploadicUrl());
        pick(apply, "picture".getBytes());
        waitFor("failure", () -> "网络请求失败...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", picture(apply, 1));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void aRefundTheOrderNoLongerAllowsIsRefused() throws Exception {
        loggedIn(USER, 0);
        // The refund page is started directly for order 5001, which the server refuses to refund;
        // the order's status must stay 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NLRefundDetailActivity.class)
                .putExtra("ord_id", "5001").putExtra("type", "1").putExtra("vou_remark", "").putExtra("status", 1);
        Robolectric.buildActivity(NLRefundDetailActivity.class, intent).setup();
        waitFor("refusal", () -> "申请提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverOrder(5001L).getIntValue("ISTATUS"));
    }

    /** The gallery answers with a picture whose file the media store names (none for a null png). */
    private static void pick(ApplyRefundsActivity apply, byte[] png) throws Exception {
        click(apply, R.id.btngo);
        Intent request = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // createTempFile creates the file, so it exists and can be opened below even when no bytes
        // are written.
        final File file = File.createTempFile("return", ".png");
        if (png != null) {
            Files.write(file.toPath(), png);
        }
        Uri uri = Uri.parse("content://gallery.example/images/7");
        // The cursor answers any column name with index 0, reports a first row, and returns the
        // file's path, or null when png is null.
        shadowOf(apply.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return png == null ? null : file.getPath();
            }
        });
        shadowOf(apply.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        shadowOf(apply).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling the main looper runs the work the result posts, so callers see the picture
        // already handled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
