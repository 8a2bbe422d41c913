package app.lifecycle;

import androidx.lifecycle.k_2;

/**
 * Receives each state change as a k_2 value.
 */
public interface LifecycleListener {
    void onChanged(k_2 state);

}
