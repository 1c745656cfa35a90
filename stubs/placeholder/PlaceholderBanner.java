// Stand-in, not the ad networks' code: the plain banner that the Google and Meta AdView stand-ins
// show where a served ad would be, one solid shape with the word "Ad".
package placeholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlaceholderBanner extends TextView {

    private final Handler network = new Handler(Looper.getMainLooper());
    protected boolean destroyed;

    public PlaceholderBanner(Context context, int color) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(color);
    }

    /** Sizes the banner in dp; a negative width fills its container. */
    protected void setSizeDp(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : Math.round(width * density), Math.round(height * density)));
    }

    /** Delivers a load's answer later on the main looper, as a network answer would arrive. */
    protected void answerLater(Runnable answer) {
        if (!destroyed) {
            network.post(answer);
        }
    }

    public void destroy() {
        destroyed = true;
        network.removeCallbacksAndMessages(null);
    }
}
