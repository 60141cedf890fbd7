/*
 * Shows the notifications screen. The view model is looked up by a fixed key in the fragment's
 * store and built by the default factory if absent; the inflated text view then mirrors its
 * message. Reuse across views relies on the store keeping the model while the fragment lives. The
 * per-view observer is torn down in onDestroyView so only the current view is updated.
 */
package fm.whats.latest.versoin.green.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public class NotificationsFragment extends Fragment {

    /**
     * Holds the model found or created in onCreateView; onDestroyView assumes that call has
     * already happened.
     */
    public NotificationsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = NotificationsViewModel.class.getCanonicalName();
        // Without a canonical name there would be no key to find the model by on the next lookup.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<NotificationsViewModel> modelClass = NotificationsViewModel.class;
        // Reuse the stored view model under the default key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            // An existing model is passed to a factory that supports requerying before it is
            // reused.
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            // Only a saved-state factory is given the key; other factories create the model from
            // the class alone.
            model = factory instanceof SavedStateViewModelFactory
                    ? ((SavedStateViewModelFactory) factory).create(key, NotificationsViewModel.class)
                    : factory.create(NotificationsViewModel.class);
            // put clears the model previously under this key once it is replaced.
            store.put(key, model);
        }
        viewModel = (NotificationsViewModel) model;
        // The view is inflated without being attached, leaving that step to the fragment manager.
        View root = inflater.inflate(fm.whats.latest.versoin.green.R.layout.fragment_notifications, container, false);
        final TextView textView = root.findViewById(fm.whats.latest.versoin.green.R.id.text_notifications);
        viewModel.getMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                textView.setText(message);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view registers its own observer with the fragment as owner, so they are cleared
        // here. Otherwise, old observers would keep writing to the text views of discarded
        // layouts.
        viewModel.getMessage().removeObservers(this);
    }
}
