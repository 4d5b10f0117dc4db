package com.qw.soul.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SoulPermission over the platform's permission check and request. Like the library
 * it needs no activity from the caller: it asks from the activity on top (utilcode's
 * ActivityUtils), through a headless fragment that reports the answer.
 */
public final class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        Activity activity = ActivityUtils.getTopActivity();
        List<String> missing = new ArrayList<>();
        for (String name : permissions.names) {
            if (activity == null || ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(of(permissions.names, true));
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions.names;
            fragment.missing = missing.toArray(new String[0]);
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "soul_permission").commitNowAllowingStateLoss();
        } else {
            listener.onPermissionDenied(of(missing.toArray(new String[0]), false));
        }
    }

    private static Permission[] of(String[] names, boolean granted) {
        Permission[] result = new Permission[names.length];
        for (int i = 0; i < names.length; i++) result[i] = new Permission(names[i], granted);
        return result;
    }

    /** Headless fragment that asks for the missing permissions and reports, then removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String[] missing;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grants) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i >= grants.length || grants[i] != PackageManager.PERMISSION_GRANTED) refused.add(names[i]);
            }
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(of(permissions, true));
            } else {
                listener.onPermissionDenied(of(refused.toArray(new String[0]), false));
            }
        }
    }
}
