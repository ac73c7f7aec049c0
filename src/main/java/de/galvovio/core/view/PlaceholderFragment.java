/*
 * Shows a screen whose only content is a title from the placeholderTitle argument, placed in both
 * the app bar and a text view. onCreate reads the argument; onCreateView runs after it, then
 * inflates the layout, wires the app bar and sets the text.
 */
package de.galvovio.core.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.galvovio.core.R;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

public class PlaceholderFragment extends Fragment {

    private String title;
    AppBarCustomLayout appBar;
    TextView titleView;

    private void navigateBack(View v) {
        // Delegates to the hosting activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * Needs appBar set, so it runs only after the lookups in onCreateView.
     */
    private void setupAppBar(){
        appBar.setTitleText(title);
        appBar.getLeftButton().setOnClickListener(v -> navigateBack(v));
        // Only the left button is used; the right one is hidden.
        appBar.setRightButtonVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getArguments() returns null, title stays null.
        if(getArguments() != null){
            title = getArguments().getString("placeholderTitle");
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.C, container, false);
        titleView = (TextView) view.findViewById(R.id.H1);
        appBar = (AppBarCustomLayout) view.findViewById(R.id.b);
        setupAppBar();
        // A missing argument leaves title null, so both the app bar and this view get null.
        titleView.setText(title);

        return view;
    }
}
