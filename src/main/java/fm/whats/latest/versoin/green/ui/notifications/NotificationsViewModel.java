/*
 * Keeps the notifications screen's fixed message in LiveData for observing. The value is set at
 * construction, and this class never changes it.
 */
package fm.whats.latest.versoin.green.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the message that {@link NotificationsFragment} shows.
 */
public class NotificationsViewModel extends ViewModel {

    private final MutableLiveData<String> message = new MutableLiveData<>("This is notifications fragment");

    public LiveData<String> getMessage() {
        return message;
    }
}
