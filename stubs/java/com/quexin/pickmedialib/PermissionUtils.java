package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** Replacement for pickmedialib's permission helper (not served). */
public class PermissionUtils {
    public interface Callback {
        void onGranted();
    }

    public static void requestPermissions(FragmentManager fm, Activity activity, String tip, Callback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        Request request = new Request();
        request.tip = tip;
        request.callback = callback;
        request.permissions = missing.toArray(new String[0]);
        fm.beginTransaction().add(request, null).commit();
    }

    public static class Request extends Fragment {
        String tip;
        Callback callback;
        String[] permissions;
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    if (!result.isEmpty() && !result.containsValue(false)) callback.onGranted();
                    else Toast.makeText(requireContext(), tip, Toast.LENGTH_SHORT).show();
                    getParentFragmentManager().beginTransaction().remove(this).commit();
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) launcher.launch(permissions);
        }
    }
}
