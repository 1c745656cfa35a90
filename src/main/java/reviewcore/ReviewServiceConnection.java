package reviewcore;

import android.os.Handler;
import android.os.Looper;

import tasks.TaskCompletionSource;

/** The connection to the Play Store's review service. */
public class ReviewServiceConnection {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the request on the main looper, after the caller (the options menu) is done. A failure
     * of the request goes to the source as its exception.
     */
    public void execute(final ReviewRequestTask request, final TaskCompletionSource<?> source) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    request.run();
                } catch (RuntimeException e) {
                    source.setException(e);
                }
            }
        });
    }
}
