// Stand-in for AnyLayer: entry point; dialog(context) starts a DialogLayer.
package per.goweii.anylayer;

import android.content.Context;

public class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
