package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.LayoutIds;

/**
 * The permission tab of PrivacyPolicyactivity: the permissions the app asks for and what each is
 * for.
 */
public class PermissionFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentPermission, container, false);
    }
}
