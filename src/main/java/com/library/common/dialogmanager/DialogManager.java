/*
 * Keeps one shared queue of DialogController entries, each tied to the ActivityController it
 * should appear in. addQueue inserts by priority and makes sure the owner's lifecycle is observed.
 * showNext picks the first queued entry whose owner is resumed. It runs on each insert, on each
 * owner resume and when the shown dialog is destroyed. Only one queued dialog is shown at a time
 * across all owners, and showing tracks which one that is. Each controller must be a
 * DialogFragment, because show casts it.
 */
package com.library.common.dialogmanager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues dialogs per activity and shows them one at a time, highest priority first, whenever the
 * owning activity is resumed and no queued dialog of it is showing.
 */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    /**
     * One observer per owner, kept so it can be removed again.
     */
    private final Map<ActivityController, LifecycleEventObserver> owners = new HashMap<>();
    private final List<Entry> queue = new ArrayList<>();
    /**
     * Set while a queued dialog is up; cleared when its fragment is destroyed or on release.
     */
    private Entry showing;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void addLifecycle(ActivityController owner) {
        if (owners.containsKey(owner)) {
            return;
        }
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                showNext();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // On destroy the owner's observer is removed and its waiting dialogs are dropped.
                removeLifecycle(owner);
            }
        };
        owners.put(owner, observer);
        owner.getControllerLifecycle().addObserver(observer);
    }

    public void removeLifecycle(ActivityController owner) {
        LifecycleEventObserver observer = owners.remove(owner);
        if (observer != null) {
            owner.getControllerLifecycle().removeObserver(observer);
        }
        // Drops this owner's waiting entries; a dialog already showing is left to its own destroy
        // callback.
        queue.removeIf(entry -> entry.owner == owner);
    }

    public void addQueue(int priority, boolean flag, DialogController dialog, ActivityController owner) {
        if (dialog == null) {
            return;
        }
        // A unique dialog is skipped if one with the same tag is showing or waiting; non-unique
        // dialogs may be queued several times.
        if (dialog.unique()) {
            if (showing != null && showing.dialog.getTagName().equals(dialog.getTagName())) {
                return;
            }
            for (Entry entry : queue) {
                if (entry.dialog.getTagName().equals(dialog.getTagName())) {
                    return;
                }
            }
        }
        int index = 0;
        // The new entry goes after every entry of equal or higher priority, so equal priorities
        // keep arrival order: priority 5 added to 9, 5, 1 lands at index 2.
        while (index < queue.size() && queue.get(index).priority >= priority) {
            index++;
        }
        queue.add(index, new Entry(priority, dialog, owner));
        // Runs on every add; an owner that is already observed is left unchanged.
        addLifecycle(owner);
        // Shows the dialog at once if nothing is up and its owner or another is resumed; otherwise
        // it waits for a resume or for the current dialog to close.
        showNext();
    }

    public void release() {
        // Walks a copy of the keys because removeLifecycle removes them from owners.
        for (ActivityController owner : new ArrayList<>(owners.keySet())) {
            removeLifecycle(owner);
        }
        queue.clear();
        // With showing cleared, a later addQueue can show at once, and the earlier dialog's
        // destroy callback no longer matches.
        showing = null;
    }

    private void showNext() {
        if (showing != null) {
            return;
        }
        // Queue order is priority order, so the highest entry of any resumed owner wins; entries
        // of owners not resumed are passed over but stay queued.
        for (Entry entry : queue) {
            if (entry.owner.getControllerLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // The loop returns right after removing, so the iterator is not used again.
                queue.remove(entry);
                show(entry);
                return;
            }
        }
    }

    private void show(Entry entry) {
        showing = entry;
        // Throws ClassCastException if the controller is not a DialogFragment.
        DialogFragment fragment = (DialogFragment) entry.dialog;
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Destroy, not dismiss, ends the turn. The observer removes itself, clears showing
                // only if this entry is still the one shown, and then offers the next dialog.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    if (showing == entry) {
                        showing = null;
                        showNext();
                    }
                }
            }
        });
        // The fragment tag is the controller's tag name, the same name the unique check compares.
        fragment.show(entry.owner.getControllerFragmentManager(), entry.dialog.getTagName());
    }

    private static class Entry {
        final int priority;
        final DialogController dialog;
        final ActivityController owner;

        Entry(int priority, DialogController dialog, ActivityController owner) {
            this.priority = priority;
            this.dialog = dialog;
            this.owner = owner;
        }
    }
}
