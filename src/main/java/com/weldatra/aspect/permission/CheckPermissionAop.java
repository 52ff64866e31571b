package com.weldatra.aspect.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.weldatra.aspect.Toasts;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Around advice for methods marked {@link CheckPermission}. The woven callers hand it the
 * method's join point: when every permission is granted the method runs at once; otherwise the
 * missing ones are requested from the host activity (the join point's this or target, or that
 * object's getActivity()) and the method runs once they are granted. On refusal the annotation's
 * message is shown and, with finish, the host activity is finished.
 */
public class CheckPermissionAop {

    private static final CheckPermissionAop INSTANCE = new CheckPermissionAop();
    private static final int REQUEST_CODE = 0x6e;
    private static final String FRAGMENT_TAG = "CheckPermissionAop.PermissionFragment";

    public static CheckPermissionAop aspectOf() {
        return INSTANCE;
    }

    public Object checkPermission(final ProceedingJoinPoint joinPoint) throws Throwable {
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        final CheckPermission check = method == null ? null : method.getAnnotation(CheckPermission.class);
        final Activity activity = findActivity(joinPoint.getThis() != null ? joinPoint.getThis() : joinPoint.getTarget());
        if (check == null || activity == null) {
            return joinPoint.proceed();
        }
        List<String> missing = new ArrayList<>();
        for (String permission : check.permissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        String[] permissions = missing.toArray(new String[0]);
        if (!(activity instanceof FragmentActivity)) {
            // No fragment to receive the answer: ask, and let the user repeat the action.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return null;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mListener = new OnPermissionResultListener() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    try {
                        joinPoint.proceed();
                    } catch (RuntimeException | Error e) {
                        throw e;
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                    return;
                }
                if (check.message() != 0) {
                    Toasts.show(activity, activity.getString(check.message()));
                }
                if (check.finish()) {
                    activity.finish();
                }
            }
        };
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return null;
    }

    private static Activity findActivity(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        if (host != null) {
            // Other hosts (a framework Fragment, a view delegate) expose their page by getActivity().
            try {
                Object activity = host.getClass().getMethod("getActivity").invoke(host);
                if (activity instanceof Activity) {
                    return (Activity) activity;
                }
            } catch (Exception ignored) {
                // no getActivity(): not a page host
            }
        }
        return null;
    }

    interface OnPermissionResultListener {
        void onPermissionResult(boolean granted);
    }

    /**
     * A fragment without a view that asks for the permissions and reports the answer once.
     */
    public static class PermissionFragment extends Fragment {

        OnPermissionResultListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (requestCode != REQUEST_CODE || mListener == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            OnPermissionResultListener listener = mListener;
            mListener = null;
            listener.onPermissionResult(granted);
        }
    }
}
