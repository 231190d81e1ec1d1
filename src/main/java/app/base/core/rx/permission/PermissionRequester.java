/*
 * Wraps the runtime-permission flow in an Observable. On subscribe it emits true at once when
 * every permission is already held. Otherwise it adds a headless RequestFragment, which asks the
 * system and then emits the combined result, completes and removes itself. The fragment holds the
 * emitter, so the answer comes from the fragment's callback and not from the subscribing call.
 */
package app.base.core.rx.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions and emits one Boolean: true when every permission is granted.
 * Permissions not yet granted are asked for through a headless fragment added to the activity.
 */
public class PermissionRequester {

    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // Nothing runs until subscription, and each new subscription checks again and may ask
        // again.
        return Observable.create(emitter -> {
            if (granted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            // commitNow runs the transaction synchronously, so the fragment is attached and its
            // onCreate sends the request without waiting for a later pass.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionRequester").commitNow();
        });
    }

    public boolean granted(String... permissions) {
        for (String permission : permissions) {
            // One missing permission is enough to return false; an empty list returns true.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        public String[] permissions;
        public ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1 is the only one this fragment uses, so the result callback does not
            // check the code.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // An empty results array counts as denied; otherwise every entry must be granted for
            // the result to be true.
            boolean all = results.length > 0;
            for (int result : results) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(all);
            emitter.onComplete();
            // The fragment is removed only after emitting. commitAllowingStateLoss lets the
            // removal run even after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
