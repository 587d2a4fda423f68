/*
 * Holds a plate-number input view for a RecyclerView row. The constructor stores the Context,
 * binds plateNoView through ButterKnife, then calls setData and registers the plate listener.
 * Binding must come first, because the listener is attached to the bound view. Once a plate is
 * fully entered, the listener hides the keyboard.
 */
package com.lanlatro.epark.pub.jingzhou.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;

public class MyCarViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.plate_view)
    PlateNoView plateNoView;


    private Context context;

    public MyCarViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        setData();
        setPlateViewListener();
    }

    private void setPlateViewListener() {
        plateNoView.setOnCodeFinishListener(new PlateNoView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                content.length();
            }

            @Override
            public void onComplete(View view, String content) {
                plateNoView.hideKeyboard();
            }

            @Override
            public void isVisible() {
            }
        });
    }


    public void setData() {

    }

}
