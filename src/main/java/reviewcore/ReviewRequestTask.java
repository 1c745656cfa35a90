package reviewcore;

import android.content.Intent;
import android.net.Uri;

import review.ReviewManagerImpl;
import tasks.TaskCompletionSource;

/** Asks the Play Store for this app's review flow: the Intent that opens the app's store page. */
public class ReviewRequestTask implements Runnable {

    private final ReviewManagerImpl reviewManagerImpl;
    private final TaskCompletionSource<Intent> flowSource;

    /** The first source is completed by the connection that runs the request when it fails. */
    public ReviewRequestTask(ReviewManagerImpl reviewManagerImpl, TaskCompletionSource<?> requestSource,
                             TaskCompletionSource<Intent> flowSource, int unused) {
        this.reviewManagerImpl = reviewManagerImpl;
        this.flowSource = flowSource;
    }

    @Override
    public void run() {
        flowSource.setResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + reviewManagerImpl.packageName))
                .setPackage(ReviewManagerImpl.PLAY_STORE_PACKAGE));
    }
}
