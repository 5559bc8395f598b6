/*
 * Stand-in for androidx.viewbinding.ViewBinding, which no served package carries: the one member
 * the generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
