// Stand-in for the runtime-permission library's request launcher (see stubs/app/login/Permissions.kt):
// b(...) asks the platform for the permissions through a headless fragment and hands the outcome to
// the interceptor (granted, denied, finished). The library kept it in a kotlin.* package, which Robolectric
// loads outside its sandbox; here it stands beside the rest of the stand-in.
package app.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.login.PermissionCallback;
import app.login.PermissionChecker;
import app.login.PermissionInterceptor;

public final class a_2 {
    private a_2() {
    }

    public static void b(Activity activity, PermissionCallback callback, PermissionInterceptor interceptor, List<String> permissions) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        fragment.interceptor = interceptor;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        PermissionCallback callback;
        PermissionInterceptor interceptor;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                launcher.launch(permissions.toArray(new String[0]));
            }
        }

        private void onResult(Map<String, Boolean> result) {
            Activity activity = requireActivity();
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            boolean askAgain = false;
            for (String permission : permissions) {
                if (PermissionChecker.isGranted(activity, List.of(permission))) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            if (!granted.isEmpty()) interceptor.onPermissionsGranted(activity, permissions, granted, denied.isEmpty(), callback);
            if (!denied.isEmpty()) interceptor.onPermissionsDenied(activity, permissions, denied, !askAgain, callback);
            interceptor.onRequestFinished(activity, permissions);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
