package com.telritix.app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.schedule.AppUtils;

/**
 * Screen base: inflates the binding named by the subclass's type argument, shows it and hands over
 * to {@link #initActivity(Bundle)}.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public Context context;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initActivity so subclasses and their callbacks can already use it there.
        context = this;
        // The binding class comes from the subclass's type argument, so a subclass must name a
        // concrete binding.
        binding = (VB) AppUtils.inflateBinding(getClass(), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        // Runs after setContentView, so the binding's views are already on screen.
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
