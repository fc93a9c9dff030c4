/*
 * Stand-in for the GIF progress view library, which no registry here serves: an ImageView that
 * shows the image resource it is given.
 */
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
