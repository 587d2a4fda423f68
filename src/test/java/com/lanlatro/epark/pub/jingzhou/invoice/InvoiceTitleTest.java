/*
 * Checks the invoice title screens against the test backend. The list loads the user's titles, and
 * the add button starts the edit screen for result. Saving writes to the invoiceTitles table, and
 * the list reloads when the result is returned. Titles are seeded straight into the backend with
 * the title helper. A second test drives the edit screen on its own to check its two input checks,
 * company name and tax number.
 */
package com.lanlatro.epark.pub.jingzhou.invoice;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.row;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.rows;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.tap;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.text;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.toast;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceTitleActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceTitleEditActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13800000014");
    }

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

    @Test
    public void addATitleAndMakeItDefault() {
        // Seeds an existing default title, so the test can see the default flag move to the new
        // title.
        JSONObject old = title("旧抬头公司", "914210000000000001", "1");
        InvoiceTitleActivity titles = Robolectric.buildActivity(InvoiceTitleActivity.class).setup().get();
        ListView list = titles.findViewById(R.id.listView);
        waitUntil(() -> rows(list) == 1);

        click(titles, R.id.add_invoice_title);
        ShadowActivity.IntentForResult add = shadowOf(titles).getNextStartedActivityForResult();
        // The edit screen is built from the intent the list started for result. This lets the test
        // check its result code and then feed that result back to the list.
        InvoiceTitleEditActivity edit = Robolectric.buildActivity(InvoiceTitleEditActivity.class, add.intent).setup().get();
        type(edit, R.id.company_name, "荆州市停车管理有限公司");
        // The spaces typed into the tax number are removed before saving, as the stored
        // 91421000MA4K0001X shows.
        type(edit, R.id.company_tax, "91421000 MA4K 0001X");
        // Turning the default switch on is what marks the new title as default when it is saved.
        tap(edit.findViewById(R.id.switch_btn));
        click(edit, R.id.save);
        waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Index 1 is the new row, after the seeded one. Saving it as default resets the old
        // title's isDefault to "0", so the two titles end with a single default.
        JSONObject saved = backend.state.table("invoiceTitles").getJSONObject(1);
        assertEquals("荆州市停车管理有限公司", saved.getString("companyName"));
        assertEquals("91421000MA4K0001X", saved.getString("companyTaxNo"));
        assertEquals("1", saved.getString("isDefault"));
        assertEquals("0", old.getString("isDefault"));

        // Returning RESULT_OK with no data reloads the list, and the new title appears as the
        // second row.
        shadowOf(titles).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitUntil(() -> rows(list) == 2);
        assertEquals("荆州市停车管理有限公司", text(row(list, 1), R.id.title));
    }

    @Test
    public void aTitleWithoutNameOrTaxNumberIsRefused() {
        // Built without an intent, the edit screen checks the company name first and then the tax
        // number. Each refusal toasts straight away, nothing is saved and the screen stays open.
        InvoiceTitleEditActivity edit = Robolectric.buildActivity(InvoiceTitleEditActivity.class).setup().get();
        click(edit, R.id.save);
        assertEquals("请输入公司名称", toast());
        type(edit, R.id.company_name, "荆州市停车管理有限公司");
        click(edit, R.id.save);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.company_tax_tip), toast());
        assertTrue(backend.state.table("invoiceTitles").isEmpty());
        assertTrue(!edit.isFinishing());
    }
}
