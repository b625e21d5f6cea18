/*
 * Builder for a runtime-permission request: call with(fragment), then permissions and callback,
 * then request. request checks each permission and reports granted at once when all are held or
 * the platform is below API 23. Otherwise it adds a headless RequestFragment as a child of the
 * caller's fragment. That child asks only for the missing permissions, reports the answer to the
 * same callback and then removes itself.
 */
package com.app.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from a fragment and reports whether all of them were granted.
 */
public class PermissionRequest {
    private static final String TAG = "permission_request";
    private final Fragment fragment;
    /**
     * Starts empty, so a request with no permissions set reports granted straight away.
     */
    private String[] permissions = new String[0];
    private Callback callback;

    public interface Callback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // Uses fragment.getContext(), so request must be called while the fragment is
            // attached.
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below API 23 permissions are granted at install time, so no dialog is needed.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
            return;
        }
        RequestFragment requestFragment = new RequestFragment();
        requestFragment.permissions = missing.toArray(new String[missing.size()]);
        requestFragment.callback = callback;
        FragmentManager manager = fragment.getChildFragmentManager();
        // commitAllowingStateLoss does not throw when the host has already saved its state.
        manager.beginTransaction().add(requestFragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that receives the answer of the permission dialog.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Callback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // permissions and callback are plain fields, not fragment arguments, so a copy the
            // framework recreates from saved state has neither and asks for nothing.
            if (permissions == null) {
                return;
            }
            // Request code 1 is the only one this fragment uses, and onRequestPermissionsResult
            // does not check it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Starts true only when answers exist, so an empty result, as from an interrupted
            // dialog, counts as denied. A single refusal among several answers also gives denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                if (granted) {
                    callback.onPermissionGranted();
                } else {
                    callback.onPermissionDenied();
                }
            }
            // The fragment removes itself after its one answer, so each request adds one child and
            // then drops it.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
