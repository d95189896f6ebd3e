/*
 * Applies framework setup to fragments that implement FragmentContract; ActivityLifecycle
 * registers it as a fragment lifecycle callback. On creation it registers event-bus users and sets
 * up the fragment component from the app component. Once the view exists it calls initData with
 * the saved state, and on destruction it unregisters from the bus. Other fragments are left alone.
 */
package integration;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bus.BusManager;

import component.AppComponentHolder;

import contract.FragmentContract;

/**
 * Does the framework's part of every FragmentContract fragment's lifecycle: its component,
 * its event bus registration and its initData.
 */
public final class LifecycleHandler extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (f instanceof FragmentContract) {
            FragmentContract fragment = (FragmentContract) f;
            if (fragment.useEventBus()) {
                BusManager.Companion.getInstance().register(f);
            }
            // requireContext throws when the fragment is detached; by onFragmentCreated the
            // fragment is already attached.
            fragment.setupFragmentComponent(AppComponentHolder.obtainAppComponentFromContext(f.requireContext()));
        }
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        // Runs after the view is created, so initData can reach the fragment's views;
        // savedInstanceState is null on a first creation.
        if (f instanceof FragmentContract) {
            ((FragmentContract) f).initData(savedInstanceState);
        }
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // useEventBus is asked again here, so it must give the same answer as at creation for
        // register and unregister to pair up.
        if (f instanceof FragmentContract && ((FragmentContract) f).useEventBus()) {
            BusManager.Companion.getInstance().unregister(f);
        }
    }
}
