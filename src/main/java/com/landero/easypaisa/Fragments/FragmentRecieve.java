/*
 * Hosts the receive flow: a static ReciveModel shared by its child steps, and changeFragment,
 * which swaps the step shown in child_fragment_container. Each newly created view starts at
 * Child1RecieveFragment.
 */
package com.landero.easypaisa.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landero.easypaisa.Modals.ReciveModel;
import com.landero.easypaisa.R;

public class FragmentRecieve extends Fragment {


    View view;
    /**
     * Being static, the model outlives any one instance and is reached by child steps through the
     * class name.
     */
    public static ReciveModel reciveModel = new ReciveModel();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_recieve, container, false);
        changeFragment(new Child1RecieveFragment());
        return view;
    }

    public void changeFragment(Fragment targetFragment) {

        // replace removes whatever step is showing, and commit applies the change asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container,
                targetFragment).commit();


    }
}
