/*
 * Drives the address screens against the test server: it opens the list from the member centre,
 * adds an address through the cascading province, city and district spinners, edits addresses, and
 * deletes rows. After each change it compares the screen with what the server's address query
 * returns. The helpers give the polling waits their conditions: a row count, a spinner selection
 * after a frame, or a server read that may throw. Each test logs in first, because every server
 * check reads the address list of USER.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.example.nanliang.mainview.AddressManagerActivity;
import com.example.nanliang.mainview.EditAddressActivity;
import com.example.nanliang.trolley.AddNewAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The address list from the member centre: add with the region levels, default, edit, delete. */
public class AddressTest extends ShopTestBase {

    /**
     * Each call clicks the member-centre row and starts a new AddressManagerActivity, so a later
     * call with a larger count shows rows saved in between. The wait needs the adapter to be set
     * and its count to equal rows, not just be nonzero, because the list fills in after its
     * request comes back.
     */
    private static ListView openList(MainActivity app, int rows) {
        click(app, R.id.row_addresses);
        AddressManagerActivity list = next(app, AddressManagerActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lstaddress);
        waitFor("addresses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return lv;
    }

    private static JSONObject addresses() throws Exception {
        return server("cart/queryAddress.htm?user_id=" + USER);
    }

    /** Lets a frame pass: a spinner reports a new selection when it is laid out. */
    private static boolean frame() {
        // Returns true so that it can lead a && chain inside a waitFor condition, advancing the
        // main looper 20 ms on every poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /**
     * String.valueOf gives "null" for a spinner with nothing selected instead of throwing, so the
     * string comparisons in the waits simply stay false until an item is picked.
     */
    private static String selected(Spinner s) {
        return String.valueOf(s.getSelectedItem());
    }

    /**
     * Wraps a check that may throw a checked exception, such as a server read, in an unchecked one
     * so it can be passed to waitFor as a plain boolean lambda.
     */
    private static void waitForServer(String what, Check check) {
        waitFor(what, () -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private interface Check {
        boolean holds() throws Exception;
    }

    @Test
    public void addWithRegionLevelsThenMakeItTheDefault() throws Exception {
        loggedIn(USER, 0);
        MainActivity app = startApp();
        ListView lv = openList(app, 2);
        // Before anything is added, the first of the two rows carries the checked radio button,
        // which marks the default address.
        assertTrue(((RadioButton) lv.getAdapter().getView(0, null, lv).findViewById(R.id.rbone)).isChecked());
        click((AddressManagerActivity) lv.getContext(), R.id.tv_add_address);
        AddNewAddressActivity add = next((AddressManagerActivity) lv.getContext(), AddNewAddressActivity.class);
        Spinner province = (Spinner) add.findViewById(R.id.spprovince);
        Spinner city = (Spinner) add.findViewById(R.id.spcity);
        Spinner district = (Spinner) add.findViewById(R.id.spdistrict);
        waitFor("districts", () -> district.getCount() > 0);
        // Picking the province at position 2 drives the other two spinners; the wait polls frame
        // by frame until both have cascaded to the expected city and district.
        province.setSelection(2);
        waitFor("Hangzhou's districts", () -> frame() && "杭州市".equals(selected(city)) && "西湖区".equals(selected(district)));
        ((EditText) add.findViewById(R.id.etusername)).setText("王五");
        ((EditText) add.findViewById(R.id.etphone)).setText("13800000009");
        ((EditText) add.findViewById(R.id.etaddress)).setText("文二路8号");
        // The save handler is called directly with a null view instead of through its button.
        add.saveNewAddress(null);
        waitFor("saved", add::isFinishing);
        // The new address is appended as the third server entry, index 2. Its street text comes
        // back in the zipcode field, as the concatenated assertion shows.
        JSONObject added = addresses().getJSONArray("list").getJSONObject(2);
        assertEquals("王五 浙江省杭州市西湖区文二路8号", added.getString("user_name") + " " + added.getString("province_text")
                + added.getString("city_text") + added.getString("district_text") + added.getString("zipcode"));

        ListView again = openList(app, 3);
        // Clicking the radio button of the third row makes the new address the default, so the
        // server's isDefault must then hold its id.
        again.getAdapter().getView(2, null, again).findViewById(R.id.rbone).performClick();
        waitForServer("new default", () -> addresses().getString("isDefault").equals(added.getString("id")));
        // Deleting a row above the checked one leaves the check on that address.
        again.getAdapter().getView(0, null, again).findViewById(R.id.textView3).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button is the one that confirms the delete; the wait polls the
        // server until two entries remain.
        waitForServer("deleted", () -> addresses().getJSONArray("list").size() == 2);
        // With row 0 gone, the new default moves from position 2 to position 1 and its radio
        // button is still checked.
        assertTrue(((RadioButton) again.getAdapter().getView(1, null, again).findViewById(R.id.rbone)).isChecked());
    }

    private static EditAddressActivity edit(String addressId) {
        return Robolectric.buildActivity(EditAddressActivity.class, new Intent().putExtra("addressId", addressId)).setup().get();
    }

    /** Saving keeps the saved delivery time; an address that did not load (another user's) saves without a city. */
    @Test
    public void editKeepsTheDeliveryTimeAndSavesWithoutALoadedCity() throws Exception {
        loggedIn(USER, 0);
        // The edit screen is built directly with the addressId extra, without going through the
        // list.
        EditAddressActivity edit = edit("32");
        waitFor("address loaded", () -> frame() && "西湖区".equals(selected((Spinner) edit.findViewById(R.id.spdistrict))));
        // The delivery-time spinner shows the stored choice, and saving without changes writes
        // best_time "1" back on the second server entry.
        assertEquals("周一至周五", selected((Spinner) edit.findViewById(R.id.spbestTime)));
        edit.saveEditAddress(null);
        waitFor("saved", edit::isFinishing);
        assertEquals("1", addresses().getJSONArray("list").getJSONObject(1).getString("best_time"));
        // Address 33 does not load for this user, so the test only requires that this save runs
        // without throwing; nothing is asserted after it.
        edit("33").saveEditAddress(null);
    }

    @Test
    public void editChangesTheRegionAndDeleteMovesTheDefault() throws Exception {
        loggedIn(USER, 0);
        MainActivity app = startApp();
        ListView lv = openList(app, 2);
        AddressManagerActivity list = (AddressManagerActivity) lv.getContext();
        // textView2 of the first row opens that address for editing; textView3, used further down,
        // is the row's delete control.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.textView2).performClick();
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        Spinner district = (Spinner) edit.findViewById(R.id.spdistrict);
        waitFor("address loaded", () -> frame() && "天河区".equals(selected(district)));
        assertEquals("广东省", selected((Spinner) edit.findViewById(R.id.spprovince)));
        assertEquals("广州市", selected((Spinner) edit.findViewById(R.id.spcity)));
        // District position 1 replaces the loaded 天河区 with 越秀区 in the same city; the server check
        // joins district_text with the street text held in zipcode.
        district.setSelection(1);
        ((EditText) edit.findViewById(R.id.etaddress)).setText("解放路9号");
        edit.saveEditAddress(null);
        waitFor("saved", edit::isFinishing);
        JSONObject edited = addresses().getJSONArray("list").getJSONObject(0);
        assertEquals("越秀区解放路9号", edited.getString("district_text") + edited.getString("zipcode"));

        // The row comes from the first list screen's adapter, which must reload after the delete,
        // since the wait requires one row on screen as well as one on the server.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.textView3).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForServer("deleted", () -> lv.getAdapter().getCount() == 1 && addresses().getJSONArray("list").size() == 1);
    }
}
