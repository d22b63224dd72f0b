// Stand-in for FragNav 2.x FragNavController, only the members the app calls: the library is not
// served, and its 2.x line is built on the pre-AndroidX support Fragment. One back stack per tab
// over the androidx FragmentManager; a hidden tab's top fragment is detached, not destroyed.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FragNavController {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Stack<Fragment>> stacks = new ArrayList<>();
    private int currentTab = -1;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        for (Fragment root : builder.rootFragments) {
            Stack<Fragment> stack = new Stack<>();
            stack.push(root);
            stacks.add(stack);
        }
        // No saved state is restored: fragments the manager put back in the container (after a
        // recreate) make way for tab 0's root.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == containerId) {
                transaction.remove(fragment);
            }
        }
        currentTab = 0;
        show(transaction, stacks.get(0).peek());
        transaction.commitNow();
    }

    public static Builder newBuilder(@Nullable Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(fragmentManager, containerId);
    }

    /** Hides the current tab's top fragment and shows the top of tab index. */
    public void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.detach(getCurrentFrag());
        currentTab = index;
        show(transaction, getCurrentFrag());
        transaction.commitNow();
    }

    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.detach(getCurrentFrag());
        getCurrentStack().push(fragment);
        show(transaction, fragment);
        transaction.commitNow();
    }

    /**
     * Removes the current tab's top fragment and shows the one under it.
     *
     * @throws UnsupportedOperationException at the root of the tab, where nothing is left to pop
     */
    public boolean popFragment() {
        Stack<Fragment> stack = getCurrentStack();
        if (stack.size() <= 1) {
            throw new UnsupportedOperationException("The root fragment of a tab cannot be popped");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(stack.pop());
        show(transaction, stack.peek());
        transaction.commitNow();
        return true;
    }

    @Nullable
    public Fragment getCurrentFrag() {
        return getCurrentStack().peek();
    }

    /** The current tab's stack, root first. */
    public Stack<Fragment> getCurrentStack() {
        return stacks.get(currentTab);
    }

    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final int containerId;
        private List<Fragment> rootFragments = new ArrayList<>();

        private Builder(FragmentManager fragmentManager, int containerId) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        /** One tab per fragment, in order; each is its tab's root. */
        public Builder rootFragments(@NonNull List<Fragment> rootFragments) {
            this.rootFragments = rootFragments;
            return this;
        }

        /** Shows tab 0's root. */
        public FragNavController build() {
            return new FragNavController(this);
        }
    }
}
