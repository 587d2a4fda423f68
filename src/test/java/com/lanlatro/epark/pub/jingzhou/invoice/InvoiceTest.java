/*
 * Covers invoicing of paid parking stays and the handling of issued invoices, against the test
 * backend. Helpers seed the backend's tables directly before the invoice home screen is driven:
 * paid stays go in orders, company titles in invoiceTitles, and the user's plate in cars. Amounts
 * are stored in hundredths and shown in yuan, so 1500 shows as 15.00. Some screens are started for
 * result; for these, the test builds the screen from the recorded intent and later feeds its
 * result back. Issuing and mailing are checked through the invoices and invoiceMails tables.
 */
package com.lanlatro.epark.pub.jingzhou.invoice;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.next;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.row;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.rows;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.text;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.toast;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceMakeActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceMakeOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceRecordActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    private Backend backend;
    /**
     * Logged-in user row; its userId ties the seeded titles, cars and invoices to this user.
     */
    private JSONObject user;
    private InvoiceActivity invoice;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13800000014");
        invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
    }

    /** A finished, paid stay of the user's car, as the parking side leaves it. */
    private JSONObject paidStay(String id, int paidAmount) {
        JSONObject row = new JSONObject(true);
        row.put("parkRecordId", id);
        row.put("plate", "鄂D12345");
        row.put("parkId", "P1");
        row.put("parkName", "荆州中心停车场");
        // An enter time of 08:00 and an exit time of 10:30 appear in the order list as 2小时30分钟.
        row.put("enterTime", "2026-12-01 08:00:00");
        row.put("exitTime", "2026-12-01 10:30:00");
        row.put("status", "1");
        // paidAmount is in hundredths of a yuan, so 1500 lists as 15.00.
        row.put("paidAmount", paidAmount);
        row.put("discountAmount", 0);
        row.put("payType", "13");
        row.put("paymentTime", "2026-12-01 10:29:00");
        backend.state.table("orders").add(row);
        return row;
    }

    /**
     * Adds a company invoice title for the user to invoiceTitles. The tests seed it with isDefault
     * "1" and expect the invoice screen to fill it in.
     */
    private JSONObject title(String name, String taxNo, String isDefault) {
        JSONObject row = new JSONObject(true);
        row.put("id", backend.state.newId());
        row.put("userId", user.getString("userId"));
        row.put("titleType", "1");
        row.put("companyName", name);
        row.put("companyTaxNo", taxNo);
        row.put("isDefault", isDefault);
        backend.state.table("invoiceTitles").add(row);
        return row;
    }

    /**
     * Registers the plate 鄂D12345, the plate on every seeded stay, to the user. Each test that
     * lists paid stays calls this first.
     */
    private void car() {
        JSONObject car = new JSONObject(true);
        car.put("userId", user.getString("userId"));
        car.put("plate", "鄂D12345");
        backend.state.table("cars").add(car);
    }

    /**
     * Opens the park-order picker from the invoice home. It waits until the list holds exactly the
     * expected number of rows before the test touches any row.
     */
    private InvoiceMakeOrderActivity parkOrders(int expected) {
        click(invoice, R.id.park_invoice);
        InvoiceMakeOrderActivity orders = next(invoice, InvoiceMakeOrderActivity.class);
        ListView list = orders.findViewById(R.id.xListView);
        waitUntil(() -> rows(list) == expected);
        return orders;
    }

    @Test
    public void invoiceTwoPaidStaysAndSeeTheSumInTheRecords() {
        car();
        paidStay("PK1", 1500);
        paidStay("PK2", 800);
        paidStay("PK3", 1200);
        title("荆州市停车管理有限公司", "91421000MA4K0001X", "1");

        // The three stays list in the order they were seeded. Row 0 is PK1 and row 1 is PK2, as
        // the issued orders string later shows.
        InvoiceMakeOrderActivity orders = parkOrders(3);
        ListView list = orders.findViewById(R.id.xListView);
        assertEquals("荆州中心停车场", text(row(list, 0), R.id.title));
        assertEquals("2小时30分钟", text(row(list, 0), R.id.title3));
        // Selecting PK1 (1500) and PK2 (800) gives 1500 + 800 = 2300, shown as ¥23.00元 with 2个订单.
        click(row(list, 0).findViewById(R.id.item_ll));
        click(row(list, 1).findViewById(R.id.item_ll));
        assertEquals("¥23.00元", text(orders.getWindow().getDecorView(), R.id.total_amount));
        assertEquals("2个订单", text(orders.getWindow().getDecorView(), R.id.order_num));

        // make_invoice starts InvoiceMakeActivity for result. The test builds that screen from the
        // recorded intent, so the amount and order ids arrive exactly as the app sent them.
        click(orders, R.id.make_invoice);
        ShadowActivity.IntentForResult makeIntent = shadowOf(orders).getNextStartedActivityForResult();
        InvoiceMakeActivity make = Robolectric.buildActivity(InvoiceMakeActivity.class, makeIntent.intent).setup().get();
        // The title field fills in asynchronously with the seeded default title; the amount 2300
        // shows as 23.00元.
        waitUntil(() -> "荆州市停车管理有限公司".equals(text(make.getWindow().getDecorView(), R.id.invoice_title)));
        assertEquals("23.00元", text(make.getWindow().getDecorView(), R.id.amount));
        type(make, R.id.email, "fapiao@example.com");
        click(make, R.id.commit);
        waitUntil(make::isFinishing);
        // Issuing stores one invoice with money 2300 and the order ids joined by commas. It also
        // records the typed email in invoiceMails.
        assertEquals("发票成功", toast());

        JSONObject issued = backend.state.table("invoices").getJSONObject(0);
        assertEquals(2300, issued.getIntValue("money"));
        assertEquals("PK1,PK2", issued.getString("orders"));
        assertEquals("fapiao@example.com", backend.state.table("invoiceMails").getJSONObject(0).getString("email"));

        // After issuing, the make screen itself starts the invoice record list, which shows the
        // new invoice.
        InvoiceRecordActivity records = next(make, InvoiceRecordActivity.class);
        ListView recordList = records.findViewById(R.id.xListView);
        waitUntil(() -> rows(recordList) == 1);
        assertEquals("23.00元", text(row(recordList, 0), R.id.invoice_amount));
        assertEquals("荆州市停车管理有限公司", text(row(recordList, 0), R.id.invoice_title));

        // Passing the make screen's result back to the picker makes it reload the list, leaving
        // only the unselected PK3.
        shadowOf(orders).receiveResult(makeIntent.intent, Activity.RESULT_OK, shadowOf(make).getResultIntent());
        waitUntil(() -> rows(list) == 1);
        assertEquals("PK3", text(row(list, 0), R.id.title2));
    }

    @Test
    public void resendAnIssuedInvoiceByMail() throws Exception {
        // Seeds an invoice that has already been issued. Its url points at the test backend, so
        // the preview link can be opened through URLConnection.
        JSONObject row = new JSONObject(true);
        row.put("invoiceRecordId", "INV1");
        row.put("userId", user.getString("userId"));
        row.put("kind", "00");
        row.put("orders", "PK9");
        row.put("titleType", 1);
        row.put("companyName", "荆州市停车管理有限公司");
        row.put("companyTaxNo", "91421000MA4K0001X");
        row.put("email", "old@example.com");
        row.put("money", 1500);
        row.put("createTime", "2026-12-02 09:00:00");
        row.put("invoiceDate", "2026-12-02 09:00:00");
        row.put("status", "01");
        row.put("statusStr", "已开票");
        row.put("url", backend.url() + "invoices/INV1.txt");
        backend.state.table("invoices").add(row);

        click(invoice, R.id.invoice_record);
        InvoiceRecordActivity records = next(invoice, InvoiceRecordActivity.class);
        ListView list = records.findViewById(R.id.xListView);
        waitUntil(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.item_ll));
        InvoiceDetailActivity detail = next(records, InvoiceDetailActivity.class);
        SuperTextView status = detail.findViewById(R.id.invoice_status);
        // Detail fields fill in asynchronously. Once the status reads 已开票, the test checks the
        // type, the amount (1500 shown as 15.00元) and the visible resend button.
        waitUntil(() -> "已开票".equals(status.getCenterString()));
        assertEquals("企业单位", ((SuperTextView) detail.findViewById(R.id.invoice_type)).getCenterString());
        assertEquals("15.00元", ((SuperTextView) detail.findViewById(R.id.invoice_amount)).getCenterString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.invoice_resend).getVisibility());
        // Preview starts a screen carrying a url extra, which is fetched here. The served UTF-8
        // text must contain the title, tax number, amount, date and order id.
        click(detail, R.id.invoice_preview);
        URLConnection preview = new URL(shadowOf(detail).getNextStartedActivity().getStringExtra("url")).openConnection();
        assertEquals("text/plain; charset=utf-8", preview.getContentType());
        String document = new String(Backend.readAll(preview.getInputStream()), StandardCharsets.UTF_8);
        for (String line : new String[]{"荆州市停车管理有限公司", "91421000MA4K0001X", "15.00元", "2026-12-02", "PK9"}) {
            assertTrue(document, document.contains(line));
        }

        // Three resends are tried. An empty email is refused on the device at once, and a
        // malformed one is refused after the request. Only the valid one is stored, so exactly one
        // mail row exists afterwards.
        resend(detail, "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.email_tip), toast());
        resend(detail, "new@example");
        waitUntil(() -> "电子邮箱格式不正确".equals(toast()));
        resend(detail, "new@example.com");
        waitUntil(() -> "重发发票成功".equals(toast()));
        JSONArray mails = backend.state.table("invoiceMails");
        assertEquals(1, mails.size());
        assertEquals("new@example.com", mails.getJSONObject(0).getString("email"));
    }

    /**
     * Opens the resend dialog, which is then the latest dialog, types the email into it and
     * confirms.
     */
    private void resend(InvoiceDetailActivity detail, String email) {
        click(detail, R.id.invoice_resend);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        click(dialog.findViewById(R.id.confirm));
    }

    @Test
    public void invoicingWithoutAnOrderIsRefused() {
        // A stay is listed but none is selected, so make_invoice only toasts and starts no screen.
        car();
        paidStay("PK1", 1500);
        InvoiceMakeOrderActivity orders = parkOrders(1);
        click(orders, R.id.make_invoice);
        assertEquals("请选择开票订单", toast());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void aMalformedEmailIsRefusedByTheServer() {
        car();
        paidStay("PK1", 1500);
        title("荆州市停车管理有限公司", "91421000MA4K0001X", "1");
        // Starts the make screen directly from an intent with invoice_type, amount and order_ids
        // extras, skipping the order picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceMakeActivity.class)
                .putExtra("invoice_type", "00").putExtra("amount", 1500).putExtra("order_ids", "PK1");
        InvoiceMakeActivity make = Robolectric.buildActivity(InvoiceMakeActivity.class, intent).setup().get();
        waitUntil(() -> !text(make.getWindow().getDecorView(), R.id.invoice_title).isEmpty());
        // The malformed email "fapiao@" reaches the server, and the test waits for its refusal
        // toast. No invoice is stored, and the screen stays open.
        type(make, R.id.email, "fapiao@");
        click(make, R.id.commit);
        waitUntil(() -> "电子邮箱格式不正确".equals(toast()));
        assertTrue(backend.state.table("invoices").isEmpty());
        assertTrue(!make.isFinishing());
    }
}
