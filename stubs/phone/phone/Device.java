/*
 * The phone's part, for the phone launcher and the tests: starts the manifest's launcher activity
 * under Robolectric, starts each activity the app asks for, drops finished ones, and reads and
 * drives what is on the screen (the top activity, or the dialog over it).
 */
package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Device {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    private CharSequence lastToast;

    /** Starts the launcher activity the manifest names, as the home screen would. */
    public Device launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo info = found.get(0);
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        start(main);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !top().isFinishing()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                below.pause().stop();
                stopped.add(below);
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No activity class for " + intent, e);
        }
    }

    /** Runs the main looper, starts the activities asked for and drops the finished ones. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = false;
            Intent next;
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    continue; // a system screen, such as the permission request
                }
                String screen = next.getComponent().getClassName();
                // These sign-in screens are never started here; SignInStandIn answers over the top
                // activity instead. On a phone, the provider's own sign-in screen would open.
                if (screen.endsWith(".SignInHubActivity") || screen.equals("com.facebook.FacebookActivity")) {
                    signin.SignInStandIn.answer(top());
                } else {
                    start(next);
                }
                changed = true;
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                Activity activity = controller.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    if (!activity.isDestroyed()) {
                        if (stopped.remove(controller)) {
                            controller.destroy();
                        } else {
                            controller.pause().stop().destroy();
                        }
                    }
                    stack.remove(controller);
                    changed = true;
                }
            }
            if (!stack.isEmpty() && stopped.remove(stack.get(stack.size() - 1))) {
                stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
            if (!changed) {
                break;
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
        }
    }

    /** Lets time pass on the main looper. */
    public void waitMillis(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog showing over the top activity, if any. */
    public Dialog dialog() {
        Dialog shown = null;
        Activity top = top();
        if (top instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        shown = dialog;
                    }
                }
            }
        }
        return shown;
    }

    /** Closes every screen and opens the launcher activity again; what the app stored stays. */
    public void relaunch() {
        for (ActivityController<? extends Activity> controller : stack) {
            controller.get().finish();
        }
        settle();
        launch();
    }

    /** What the user sees: the dialog's views if one shows, else the top activity's. */
    public View screen() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    /** Taps the visible view with this id name, or else the one showing this text. */
    public void tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("Nothing on screen matches " + idOrText);
        }
        // A finger on a label lands on the clickable row around it.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // The tap is a direct performClick on the nearest clickable ancestor, with no touch
        // events, unlike a phone, where a finger sends touch events to the view under it. A
        // disabled view takes the tap silently.
        if (view.isEnabled()) {
            view.performClick();
        }
        settle();
    }

    /**
     * Replaces the field's whole text with one setText and no key events, where a phone's keyboard
     * enters text through its input method.
     */
    public void type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("No text field " + idName);
        }
        ((EditText) view).setText(text);
        settle();
    }

    /**
     * The dialog's or activity's onBackPressed is called directly, with no back key event
     * dispatched as a phone's back button would do.
     */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    public CharSequence lastToast() {
        return lastToast;
    }

    public View find(String idOrText) {
        View root = screen();
        View byId = root == null ? null : findVisible(root, v -> idOrText.equals(idName(v)));
        return byId != null ? byId : root == null ? null : findVisible(root,
                v -> v instanceof TextView && idOrText.contentEquals(((TextView) v).getText()));
    }

    private static View findVisible(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findVisible(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible view tree: id name, class, text, enabled and checked state, one view a line. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("[screen] ").append(top == null ? "none" : top.getClass().getName()).append('\n');
        if (dialog() != null) {
            out.append("[dialog]\n");
        }
        View root = screen();
        if (root != null) {
            describe(root, 0, out);
        }
        if (lastToast != null) {
            out.append("[toast] ").append(lastToast).append('\n');
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        boolean interesting = id != null || (view instanceof TextView && ((TextView) view).length() > 0);
        if (interesting) {
            out.append("  ".repeat(depth)).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (!view.isEnabled()) {
                out.append(" disabled");
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked() || view.isSelected()) {
                out.append(" checked");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), interesting ? depth + 1 : depth, out);
            }
        }
    }
}
