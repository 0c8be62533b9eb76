// Stand-in for byc's ImageWatcher (byc.imagewatcher, not served): a full-screen black viewer showing one of a
// list of images, loaded through the given Loader; a swipe goes to the next or previous image, a tap closes
// it; opening and closing are reported to the OnStateChangedListener.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain full-screen viewer. A tap closes it, and a horizontal swipe longer than a fifth of the
 * width moves to the next or previous image. It has no pinch zoom, no drag to close, and no
 * opening or closing animation from the tapped thumbnail, all of which the library has.
 */
public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    private final ImageView image;
    private final List<Uri> uris = new ArrayList<>();
    private Loader loader;
    private int errorImageRes;
    private OnStateChangedListener listener;
    private int position;
    private float downX;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setup(Loader loader, int errorImageRes, OnStateChangedListener listener) {
        this.loader = loader;
        this.errorImageRes = errorImageRes;
        this.listener = listener;
    }

    void show(List<Uri> list, int position) {
        uris.clear();
        uris.addAll(list);
        setVisibility(VISIBLE);
        display(position);
        if (listener != null) {
            // The state update comes once, with the end value 1 (0 when hiding). The library
            // instead reports a series of values while the image animates open or closed.
            listener.onStateChangeUpdate(this, image, position, uris.get(position), 1f, STATE_ENTER_DISPLAYING);
            listener.onStateChanged(this, position, uris.get(position), STATE_ENTER_DISPLAYING);
        }
    }

    private void display(int index) {
        position = index;
        image.setImageDrawable(null);
        loader.load(getContext(), uris.get(index), new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                image.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                image.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable != null) {
                    image.setImageDrawable(errorDrawable);
                } else if (errorImageRes != 0) {
                    image.setImageResource(errorImageRes);
                }
            }
        });
    }

    private void hide() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null && !uris.isEmpty()) {
            listener.onStateChangeUpdate(this, image, position, uris.get(position), 0f, STATE_EXIT_HIDING);
            listener.onStateChanged(this, position, uris.get(position), STATE_EXIT_HIDING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float swipe = getWidth() / 5f;
            if (dx < -swipe && position < uris.size() - 1) {
                display(position + 1);
            } else if (dx > swipe && position > 0) {
                display(position - 1);
            } else if (Math.abs(dx) <= swipe) {
                hide();
            }
        }
        return true;
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }
}
