package app.lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * Receives each state change as a Lifecycle.Event value.
 */
public interface LifecycleListener {
    void onChanged(Lifecycle.Event state);

}
