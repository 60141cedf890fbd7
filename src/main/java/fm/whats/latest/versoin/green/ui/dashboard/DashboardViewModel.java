/*
 * Keeps the dashboard's fixed message in LiveData so its screen can observe it. The value is set
 * at construction, and this class never changes it.
 */
package fm.whats.latest.versoin.green.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the message that {@link DashboardFragment} shows.
 */
public class DashboardViewModel extends ViewModel {

    private final MutableLiveData<String> message = new MutableLiveData<>("This is dashboard fragment");

    public LiveData<String> getMessage() {
        return message;
    }
}
