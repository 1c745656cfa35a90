package listeners;

import android.content.Intent;

import com.LorvoTia.TemperatureConverter.ActivityMain;

import review.ReviewManagerImpl;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Starts the review flow when the request succeeded and locks the prompt, so that it is not asked
 * for again; logs the failure otherwise.
 */
public class ReviewFlowListener implements OnCompleteListener<Intent> {

    private final ActivityMain activityMain;

    public ReviewFlowListener(ActivityMain activityMain) {
        this.activityMain = activityMain;
    }

    @Override
    public void onComplete(Task<Intent> task) {
        if (task.isSuccessful()) {
            activityMain.startActivity(task.getResult());
            activityMain.preferences.edit().putBoolean("locked_rating", true).apply();
        } else {
            ReviewManagerImpl.logger.error(task.getException().getMessage());
        }
    }
}
