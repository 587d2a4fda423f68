// Stand-in for AnyLayer: a shown layer (here a Dialog) whose views can be looked up and which can be dismissed.
package per.goweii.anylayer;

import android.app.Dialog;
import android.view.View;

public abstract class Layer {

    /** Called once the layer's view exists, to fill it. */
    public interface DataBinder {
        void bindData(Layer layer);
    }

    protected Dialog dialog;
    protected View contentView;

    /** The view with this id in the layer's content, or null. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public abstract Layer show();

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }
}
