/*
 * Inflates the subclass's binding when the view is created and has the subclass set up its views
 * in onInitView. lazyLoad runs on the first resume after each view creation, onShow on every
 * resume, and onHidden on every pause. Destroying the view clears the loaded flag, so a recreated
 * view loads again.
 */
package com.telritix.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.schedule.AppUtils;

/**
 * Fragment base: inflates the binding of the subclass's type argument, lets the subclass set up its
 * views, and loads its data once, the first time it is resumed.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public Context context;
    /**
     * True once lazyLoad has run for the current view.
     */
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (VB) AppUtils.inflateBinding(getClass(), inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the binding exists, so onInitView can touch every view.
        onInitView(savedInstanceState, binding, requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        onHidden();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a fragment kept while its view is rebuilt, as on a back stack, loads
        // again into the new views.
        loaded = false;
    }

    public abstract void onInitView(Bundle savedInstanceState, VB binding, FragmentActivity activity);

    public abstract void lazyLoad();

    public void onShow() {
    }

    public void onHidden() {
    }
}
