/*
 * Shows a dialog three quarters of the screen wide listing time segments, one row per segment with
 * its week text and a start~end range, and closes it from a confirm button. The segments are taken
 * in the constructor and bound to the list in onCreate.
 */
package com.lanlatro.epark.pub.jingzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.CardSegment;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 错时卡的可用时段
 */
public class CardSegmentDialog extends Dialog {
    /**
     * Kept so onCreate can build the list adapter.
     */
    private Context mContext;
    private List<CardSegment> segments;

    public CardSegmentDialog(Context context, List<CardSegment> segments) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.segments = segments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_card_segment);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 75% of the default display width, truncated to int: on a 1080-pixel-wide display that is
        // 810.
        p.width = (int) (d.getWidth() * 0.75);
        this.getWindow().setAttributes(p);

        ListView listView = findViewById(R.id.segment_list);
        listView.setAdapter(new CommonAdapter<CardSegment>(mContext, R.layout.item_card_segment, segments) {
            @Override
            protected void convert(ViewHolder holder, CardSegment segment, int position) {
                holder.setText(R.id.week, segment.getWeek());
                // Joins start and end with a tilde, e.g. 08:00 and 18:00 give 08:00~18:00; a null
                // part prints as the text null.
                holder.setText(R.id.time, segment.getStartTime() + "~" + segment.getEndTime());
            }
        });
        TextView confirmTv = findViewById(R.id.confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog; nothing is reported back.
                dismiss();
            }
        });
    }
}
