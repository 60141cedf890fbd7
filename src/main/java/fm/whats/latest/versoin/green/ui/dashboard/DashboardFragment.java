/*
 * Builds the dashboard screen. On each view creation it fetches this fragment's dashboard view
 * model from the fragment-scoped store, creating the model only when the store has none. It then
 * inflates the layout and copies every message the model emits into a text view. The model
 * outlives individual views, so an observer is registered for each view and removed again in
 * onDestroyView.
 */
package fm.whats.latest.versoin.green.ui.dashboard;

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

public class DashboardFragment extends Fragment {

    /**
     * Set in onCreateView; onDestroyView reads it, so it is only valid once a view has been
     * created.
     */
    public DashboardViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                ViewGroup container,
                        Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = DashboardViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which could not be given
        // a stable store key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<DashboardViewModel> modelClass = DashboardViewModel.class;
        // Reuse the stored view model under the default key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.get(key);
        // isInstance is false for null, so a missing entry also takes the create branch.
        if (modelClass.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory instanceof SavedStateViewModelFactory
                    ? ((SavedStateViewModelFactory) factory).create(key, DashboardViewModel.class)
                    : factory.create(DashboardViewModel.class);
            store.put(key, model);
        }
        viewModel = (DashboardViewModel) model;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(fm.whats.latest.versoin.green.R.layout.fragment_dashboard, container, false);
        final TextView textView = root.findViewById(fm.whats.latest.versoin.green.R.id.text_dashboard);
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
        // The observer was registered with the fragment as owner, which lives longer than the
        // view. Without this removal, each recreated view would add another observer that still
        // holds the old text view.
        viewModel.getMessage().removeObservers(this);
    }
}
