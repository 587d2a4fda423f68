/*
 * Menu screen for feedback: it supplies the feedback layout and title, and each of its two
 * buttons, wired through @OnClick, opens another screen, one for writing new feedback and one for
 * the list of past records.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.view.View;

import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        setTitle(R.string.feedback);
    }

    @OnClick(R.id.to_feedback)
    public void feedback(View view){
        startActivity(FeedbackEditActivity.class);
    }

    @OnClick(R.id.feedback_record)
    public void feedbackRecord(View view){
        startActivity(FeedbackRecordActivity.class);
    }
}
