/*
 * Hosts one screen at a time in the container view and swaps it when one of three buttons is
 * tapped. onCreate wires a single shared listener to all three buttons and shows Home only on a
 * fresh start. Every switch goes through show.
 */
package fm.whats.latest.versoin.green;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fm.whats.latest.versoin.green.ui.dashboard.DashboardFragment;
import fm.whats.latest.versoin.green.ui.home.HomeFragment;
import fm.whats.latest.versoin.green.ui.notifications.NotificationsFragment;

/**
 * Shows one of the three screens above a row of buttons that switch between them.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                int id = button.getId();
                // Any id that is neither home nor dashboard opens notifications. A new button
                // given this listener without its own branch would therefore open notifications
                // too. Each tap builds a new fragment, even when that screen is already shown.
                show(id == R.id.button_home ? new HomeFragment()
                        : id == R.id.button_dashboard ? new DashboardFragment()
                        : new NotificationsFragment());
            }
        };
        for (int id : new int[] {R.id.button_home, R.id.button_dashboard, R.id.button_notifications}) {
            findViewById(id).setOnClickListener(listener);
        }
        // After a re-creation the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    private void show(Fragment screen) {
        // replace drops whatever fragment the container holds, so only one screen is ever inside
        // it. commit is asynchronous, so the change shows only after the main looper runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
    }
}
