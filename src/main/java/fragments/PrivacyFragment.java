/*
 * Inflates the privacy statement layout for its tab. Passing false to inflate leaves attaching the
 * view to the fragment manager, which adds it to the container itself.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.LayoutIds;

/**
 * The privacy policy tab of PrivacyPolicyactivity: the privacy statement.
 */
public class PrivacyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentPrivacy, container, false);
    }
}
