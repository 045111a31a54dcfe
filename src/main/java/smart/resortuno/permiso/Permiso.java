/*
 * Asks for run-time permissions through a weakly held activity and keeps pending requests in a map
 * keyed by request code. requestPermissions first marks the permissions that are already granted;
 * if they all are, the callback runs at once. Otherwise it asks for the rest, first going through
 * the callback's rationale step when the system wants an explanation. ask files the request under
 * a new code, and onRequestPermissionResult removes it and reports the combined result.
 * setActivity must come before any request or dialog, because getActivity throws without a live
 * activity.
 */
package smart.resortuno.permiso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for run-time permissions through the current activity and hands the result to a callback.
 * The activity must pass its onRequestPermissionsResult on to onRequestPermissionResult.
 * Before Android 6 permissions are granted at install, so every request succeeds at once.
 */
public class Permiso {

    private static Permiso instance;

    /**
     * A weak reference lets the activity be collected; once that happens, get() returns null and
     * getActivity throws.
     */
    private WeakReference<Activity> activity;
    /**
     * Each entry lives from ask until its answer arrives. An answer that never comes leaves its
     * entry in the map.
     */
    private final Map<Integer, Request> requests = new HashMap<>();
    /**
     * Codes start at 1 and go up on each ask, so every request sent has its own code.
     */
    private int nextRequestCode = 1;

    public static synchronized Permiso getInstance() {
        if (instance == null) {
            instance = new Permiso();
        }
        return instance;
    }

    /**
     * Activity that asks for the permissions; call it from onCreate and onResume.
     */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void requestPermissions(final IOnPermissionResult callback, String... permissions) {
        final Activity current = getActivity();
        final Request request = new Request(callback, permissions);

        for (String permission : permissions) {
            // Below Android 6, isGranted is true for every permission, so the request finishes in
            // the check below.
            if (isGranted(current, permission)) {
                request.resultSet.grant(permission);
            }
        }
        // With no permissions given, the result set is empty, has no false value and is reported
        // as all granted at once.
        if (request.resultSet.areAllPermissionsGranted()) {
            callback.onPermissionResult(request.resultSet);
            return;
        }

        final String[] pending = request.resultSet.getUngrantedPermissions();
        boolean rationale = false;
        // One pending permission that needs a rationale is enough to send the whole request
        // through the rationale step.
        for (String permission : pending) {
            if (current.shouldShowRequestPermissionRationale(permission)) {
                rationale = true;
            }
        }
        if (rationale) {
            // Nothing is asked until the callback calls onRationaleProvided, for example through
            // showRationaleInDialog.
            callback.onRationaleRequested(new IOnRationaleProvided() {
                @Override
                public void onRationaleProvided() {
                    ask(current, request, pending);
                }
            }, pending);
        } else {
            ask(current, request, pending);
        }
    }

    /**
     * Passes the system's answer to the callback of the request it belongs to.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removing the entry means each code is answered once; unknown or repeated codes are
        // ignored.
        Request request = requests.remove(requestCode);
        if (request == null) {
            return;
        }
        // Only grants are recorded. Denied entries stay false, and permissions granted before
        // asking stay true.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                request.resultSet.grant(permissions[i]);
            }
        }
        request.callback.onPermissionResult(request.resultSet);
    }

    /**
     * Shows why the permissions are needed; the request goes on when the dialog is closed.
     */
    public void showRationaleInDialog(String title, String message, String buttonText, final IOnRationaleProvided rationaleCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText == null || buttonText.length() == 0 ? getActivity().getString(android.R.string.ok) : buttonText, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rationaleCallback.onRationaleProvided();
                    }
                });
        builder.show();
    }

    private void ask(Activity current, Request request, String[] permissions) {
        int requestCode = nextRequestCode++;
        requests.put(requestCode, request);
        current.requestPermissions(permissions, requestCode);
    }

    private static boolean isGranted(Activity current, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || current.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Activity getActivity() {
        Activity current = activity != null ? activity.get() : null;
        if (current == null) {
            throw new IllegalStateException("Permiso: setActivity was not called");
        }
        return current;
    }

    private static class Request {
        final IOnPermissionResult callback;
        final ResultSet resultSet;

        Request(IOnPermissionResult callback, String[] permissions) {
            this.callback = callback;
            this.resultSet = new ResultSet(permissions);
        }
    }

    /**
     * Which of the asked permissions were granted.
     */
    public static class ResultSet {
        /**
         * Every permission starts as false. Duplicate names collapse into one key.
         */
        private final Map<String, Boolean> results = new HashMap<>();

        ResultSet(String[] permissions) {
            for (String permission : permissions) {
                results.put(permission, false);
            }
        }

        void grant(String permission) {
            results.put(permission, true);
        }

        public boolean isPermissionGranted(String permission) {
            Boolean granted = results.get(permission);
            // A permission that was never part of the request counts as not granted.
            return granted != null && granted;
        }

        public boolean areAllPermissionsGranted() {
            return !results.containsValue(false);
        }

        /**
         * Follows HashMap order, so the permissions are not returned in the order they were asked.
         */
        String[] getUngrantedPermissions() {
            List<String> pending = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : results.entrySet()) {
                if (!entry.getValue()) {
                    pending.add(entry.getKey());
                }
            }
            return pending.toArray(new String[0]);
        }
    }

    public interface IOnPermissionResult {
        void onPermissionResult(ResultSet resultSet);

        void onRationaleRequested(IOnRationaleProvided callback, String... permissions);
    }

    public interface IOnRationaleProvided {
        void onRationaleProvided();
    }
}
