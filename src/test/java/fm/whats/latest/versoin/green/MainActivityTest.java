/*
 * Robolectric tests that drive MainActivity through its buttons and fragment manager. They check
 * the text each screen puts in the container, and that a screen stops observing its model once its
 * view is destroyed. They also check that a recreated screen reuses its stored model, and how a
 * model of the wrong type stored under the default key is handled.
 */
package fm.whats.latest.versoin.green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import fm.whats.latest.versoin.green.ui.dashboard.DashboardFragment;
import fm.whats.latest.versoin.green.ui.home.HomeFragment;
import fm.whats.latest.versoin.green.ui.notifications.NotificationsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so onCreate has already asked
     * for Home before any test body runs.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();

    /** Taps the button, or none where it is 0, and returns the text of the screen shown. */
    private CharSequence tap(int button) {
        if (button != 0) {
            controller.get().findViewById(button).performClick();
        }
        // Fragment transactions commit asynchronously, so the main looper must be idled before the
        // container is read. The screen's text is read from the container's first child, which
        // must be a TextView.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = controller.get().findViewById(R.id.container);
        return ((TextView) container.getChildAt(0)).getText();
    }

    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensOnHome() {
        assertEquals("This is home fragment", tap(0));
    }

    @Test
    public void screenWhoseViewIsDestroyedKeepsNoObserver() {
        tap(0);
        HomeFragment home = (HomeFragment) shown();
        // commitNow detaches at once, which destroys the fragment's view while the fragment and
        // its model live on. Any observer tied to the view's lifecycle must be gone by then.
        controller.get().getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        assertFalse(home.viewModel.getMessage().hasObservers());
    }

    @Test
    public void dashboardButtonShowsDashboard() {
        assertEquals("This is dashboard fragment", tap(R.id.button_dashboard));
    }

    @Test
    public void notificationsButtonShowsNotifications() {
        assertEquals("This is notifications fragment", tap(R.id.button_notifications));
    }

    @Test
    public void recreatedScreenTakesItsStoredViewModel() {
        tap(R.id.button_dashboard);
        DashboardFragment before = (DashboardFragment) shown();
        // After recreation savedInstanceState is non-null, so MainActivity adds no Home. The
        // fragment manager restores a new DashboardFragment, which must take the same model from
        // the retained store.
        controller.recreate();
        DashboardFragment after = (DashboardFragment) shown();
        assertNotSame(before, after);
        assertSame(before.viewModel, after.viewModel);
        assertEquals("This is dashboard fragment", tap(0));
    }

    static class OtherViewModel extends ViewModel {
        boolean cleared;

        @Override
        protected void onCleared() {
            cleared = true;
        }
    }

    @Test
    public void modelOfAnotherTypeUnderTheKeyIsReplacedAndCleared() {
        final OtherViewModel other = new OtherViewModel();
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:"
                + NotificationsViewModel.class.getCanonicalName();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(FragmentManager manager, Fragment fragment,
                            Bundle savedInstanceState) {
                        // This runs for every fragment created after registration, including the
                        // NotificationsFragment the tap creates. It plants the foreign model under
                        // the key ViewModelProvider uses for NotificationsViewModel. The test
                        // expects the provider to store a fresh model of the right type and the
                        // store to clear the one it replaces.
                        fragment.getViewModelStore().put(key, other);
                    }
                }, false);
        assertEquals("This is notifications fragment", tap(R.id.button_notifications));
        assertTrue(other.cleared);
    }
}
