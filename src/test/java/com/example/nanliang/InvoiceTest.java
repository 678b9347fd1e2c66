/*
 * Runs the member centre's invoice screens against the test server. It covers the list with its
 * two seeded invoices, adding a VAT invoice, editing it, and an edit screen whose invoice fails to
 * load. Each save is checked both on the screen (toast, finishing) and through invoices(), which
 * reads the server's list directly. That way the assertions don't rely on the list screen
 * refreshing. refusedAndStays is shared by the add and edit forms to prove an empty head is
 * refused without closing the form.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.nanliang.trolley.AddCouponActivity;
import com.example.nanliang.trolley.BillInfoActivity;
import com.example.nanliang.trolley.EditCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The invoices from the member centre: the list, adding a VAT invoice and editing it. */
public class InvoiceTest extends ShopTestBase {

    private static ListView rows(BillInfoActivity bills, int count) {
        ListView lv = (ListView) bills.findViewById(R.id.lstaddress);
        // The adapter is only set once the reply is in. Waiting for the exact count keeps the list
        // from being read mid-load.
        waitFor("invoices", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return lv;
    }

    private static JSONArray invoices() {
        try {
            // The checked exception is wrapped so invoices() can be called inside the waitFor
            // conditions.
            return server("person/billlistmsg.htm?user_id=" + USER).getJSONArray("billslist");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void addAVatInvoiceThenEditIt() {
        loggedIn(USER, 0);
        MainActivity app = startApp();
        click(app, R.id.row_invoices);
        BillInfoActivity bills = next(app, BillInfoActivity.class);
        ListView lv = rows(bills, 2);
        // From the member centre the confirm button is hidden. Only the second invoice, the VAT
        // one, shows its company-name line.
        assertEquals(View.GONE, bills.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.lltvbillcompanyname).getVisibility());
        assertEquals(View.VISIBLE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.lltvbillcompanyname).getVisibility());

        click(bills, R.id.tv_add_bill);
        AddCouponActivity add = next(bills, AddCouponActivity.class);
        // Choosing the VAT type reveals the company fields that the other type keeps hidden.
        click(add, R.id.tv_zzsfp);
        assertEquals(View.VISIBLE, add.findViewById(R.id.lltvbillcompanyname).getVisibility());
        // Saving now, with the head still empty, must be refused.
        refusedAndStays(add);
        ((EditText) add.findViewById(R.id.tvbillhead)).setText("新公司");
        ((EditText) add.findViewById(R.id.tvbillcontent)).setText("食品");
        ((EditText) add.findViewById(R.id.tvbillcompanyname)).setText("新公司");
        ((EditText) add.findViewById(R.id.tvpaydutybill)).setText("91330000000000000Y");
        click(add, R.id.btnsave);
        // The form closes itself and the server's list grows from 2 to 3, so the new invoice sits
        // last at index 2.
        waitFor("added", () -> add.isFinishing() && invoices().size() == 3);
        // Type 2 is the VAT invoice, as the edit screen's type label confirms later.
        assertEquals("2 新公司 91330000000000000Y", invoices().getJSONObject(2).getString("bill_type") + " "
                + invoices().getJSONObject(2).getString("user_compayname") + " " + invoices().getJSONObject(2).getString("user_taxidcard"));

        // A fresh list screen follows the add and is read with three rows.
        BillInfoActivity again = next(add, BillInfoActivity.class);
        ListView lv2 = rows(again, 3);
        // The textView20 of the third row opens that invoice for editing.
        lv2.getAdapter().getView(2, null, lv2).findViewById(R.id.textView20).performClick();
        EditCouponActivity edit = next(again, EditCouponActivity.class);
        waitFor("invoice loaded", () -> "新公司".equals(text(edit, R.id.tvbillhead)));
        assertEquals("增值税发票", text(edit, R.id.tv_bill_type));
        ((EditText) edit.findViewById(R.id.tvbillhead)).setText("");
        refusedAndStays(edit);
        assertEquals("新公司", invoices().getJSONObject(2).getString("bill_head"));
        ((EditText) edit.findViewById(R.id.tvbillhead)).setText("新公司二");
        click(edit, R.id.btnsave);
        waitFor("edited", () -> "新公司二".equals(invoices().getJSONObject(2).getString("bill_head")));
        // Changing the head keeps the invoice's type at 2.
        assertEquals("2", invoices().getJSONObject(2).getString("bill_type"));
    }

    /** Saving without a head: the server's refusal shows and the form stays open. */
    private static void refusedAndStays(Activity form) {
        // Reset so an identical toast from an earlier save cannot satisfy the wait.
        ShadowToast.reset();
        click(form, R.id.btnsave);
        waitFor("refusal", () -> "请填写发票抬头".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void anInvoiceThatDoesNotLoadCannotBeSaved() {
        loggedIn(USER, 0);
        // The edit screen is built on its own with an id that matches no seeded invoice. It must
        // report the load failure and keep save disabled.
        EditCouponActivity edit = Robolectric.buildActivity(EditCouponActivity.class, new Intent().putExtra("billId", "99")).setup().get();
        waitFor("load failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(edit.findViewById(R.id.btnsave).isEnabled());
    }
}
