/*
 * Keeps the home screen's fixed message in LiveData for observing. The value is set at
 * construction, and this class never changes it.
 */
package fm.whats.latest.versoin.green.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the message that {@link HomeFragment} shows.
 */
public class HomeViewModel extends ViewModel {

    private final MutableLiveData<String> message = new MutableLiveData<>("This is home fragment");

    public LiveData<String> getMessage() {
        return message;
    }
}
