/*
 * Builds and commits one fragment transaction from public animation and transition fields plus at
 * most one add or replace. Each build() starts a fresh transaction from the manager, so one
 * instance can be committed more than once. Subclasses such as BackStackTransaction reuse build()
 * and change only how it is committed.
 */
package core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction set up field by field: its animations, its transition and one operation
 * (op 1 adds, 2 replaces, as FragmentTransaction counts them), committed at the end.
 */
public class FragmentTransactionBuilder {
    protected final FragmentManager fragmentManager;
    /**
     * All four animation ids and the transition start at 0, which the fragment library reads as no
     * custom animation and no transition.
     */
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int transition;
    private int containerId;
    private Fragment fragment;
    private String tag;
    private int op;

    public FragmentTransactionBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Only one operation is kept: a second call overwrites the first call's container, fragment,
     * tag and op.
     */
    public void addOperation(int containerId, Fragment fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        this.op = op;
    }

    protected FragmentTransaction build() {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                .setTransition(transition);
        // With no fragment set, the transaction carries only animations and transition and commits
        // empty. Any op other than 2, including the default 0, adds.
        if (fragment != null) {
            if (op == 2) {
                transaction.replace(containerId, fragment, tag);
            } else {
                transaction.add(containerId, fragment, tag);
            }
        }
        return transaction;
    }

    public int commit() {
        return build().commit();
    }
}
