/*
 * Binds QueryBillFragment's plate entry view, keyboard container, recent-query list and delete
 * icon from a root view, and wires taps on the delete icon and the query button to deletePlate and
 * queryBill through debouncing listeners. unbind may run once; it nulls the four fields and
 * removes both listeners.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

public class QueryBillFragment_ViewBinding implements Unbinder {
  private QueryBillFragment target;

  /**
   * Held so unbind can detach the delete icon's listener; the next field does the same for the
   * query button.
   */
  private View view7f090101;

  private View view7f090102;

  public QueryBillFragment_ViewBinding(final QueryBillFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.plateNoView = Utils.findRequiredViewAsType(source, R.id.plate_view, "field 'plateNoView'", PlateNoView.class);
    target.keyboardViewRl = Utils.findRequiredViewAsType(source, R.id.keyboard_view_rl, "field 'keyboardViewRl'", RelativeLayout.class);
    target.latelyQueryLl = Utils.findRequiredViewAsType(source, R.id.lately_query_ll, "field 'latelyQueryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'deleteIv' and method 'deletePlate'");
    target.deleteIv = Utils.castView(view, R.id.delete, "field 'deleteIv'", ImageView.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePlate();
      }
    });
    // The query button is bound only for its click, so the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.query_bill, "method 'queryBill'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryBill();
      }
    });
  }

  @Override
  public void unbind() {
    QueryBillFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateNoView = null;
    target.keyboardViewRl = null;
    target.latelyQueryLl = null;
    target.deleteIv = null;

    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
