// Stand-in for the EaseUI chat kit (not served by Maven Central): the kit's zoomable image view,
// here a plain ImageView (no pinch zoom).
package easeui.widget.photoview;

import android.content.Context;
import android.widget.ImageView;

public class EasePhotoView extends ImageView {
    public EasePhotoView(Context context) {
        super(context);
    }
}
