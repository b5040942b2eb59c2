/*
 * Creates any subclass through its no-argument constructor and attaches the bundle as arguments.
 * The framework keeps these arguments when it re-creates the fragment.
 */
package com.prinevo.common.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    public static BaseDialogFragment newInstance(Class<? extends BaseDialogFragment> cls, Bundle bundle) {
        try {
            BaseDialogFragment fragment = cls.getDeclaredConstructor().newInstance();
            fragment.setArguments(bundle);
            return fragment;
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible constructor, or an abstract class, ends up here as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
