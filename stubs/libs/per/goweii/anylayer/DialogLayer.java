// Stand-in for AnyLayer: a layer shown as a Dialog holding the given layout, at the top, centre or bottom.
//
// AnyLayer.dialog(context).contentView(layoutId).gravity(Gravity.BOTTOM).bindData(binder).show(): show() inflates
// the layout into a Dialog, calls binder.bindData(layer) (getView(id) then finds views in it) and shows it.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class DialogLayer extends Layer {

    private final Context context;
    private int layoutId;
    private View customView;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private DataBinder dataBinder;

    public DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        this.customView = null;
        return this;
    }

    public DialogLayer contentView(View view) {
        this.customView = view;
        this.layoutId = 0;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    @Override
    public DialogLayer show() {
        if (dialog == null) {
            // AnyLayer itself adds the layer to the activity's own window; this stub shows a
            // separate Dialog instead.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout root = new FrameLayout(context);
            contentView = customView != null ? customView
                    : LayoutInflater.from(context).inflate(layoutId, root, false);
            root.addView(contentView);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (dataBinder != null) {
                dataBinder.bindData(this);
            }
        }
        dialog.show();
        return this;
    }
}
