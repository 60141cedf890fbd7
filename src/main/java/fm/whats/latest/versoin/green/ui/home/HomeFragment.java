/*
 * Shows the home screen text. It creates or reuses a home view model held in this fragment's own
 * store, inflates the layout, and keeps a text view in step with the model's message until the
 * view is destroyed. Because the observer's owner is the fragment rather than its view,
 * onDestroyView detaches it so a later view gets a fresh single observer.
 */
package fm.whats.latest.versoin.green.ui.home;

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

public class HomeFragment extends Fragment {

    /**
     * Assigned each time a view is created and used again when that view is destroyed.
     */
    public HomeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        // Reuse the stored view model under the default key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            // When an existing model is reused, a factory that supports requerying is handed it
            // first.
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            // A saved-state factory also receives the key, so state saved under it can be restored
            // into the new model.
            model = factory instanceof SavedStateViewModelFactory
                    ? ((SavedStateViewModelFactory) factory).create(key, HomeViewModel.class)
                    : factory.create(HomeViewModel.class);
            store.put(key, model);
        }
        viewModel = (HomeViewModel) model;

        View root = inflater.inflate(fm.whats.latest.versoin.green.R.layout.fragment_home, container, false);
        // The text view is captured as final so the anonymous observer can update it on later
        // changes.
        final TextView textView = root.findViewById(fm.whats.latest.versoin.green.R.id.text_home);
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
        // Removes every observer this fragment registered on the message, so views created later
        // do not stack duplicate observers.
        viewModel.getMessage().removeObservers(this);
    }
}
