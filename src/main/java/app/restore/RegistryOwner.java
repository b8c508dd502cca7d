/*
 * Describes a LifecycleOwner that also hands out an e instance through getRegistry.
 */
package app.restore;

import C0.e;

import androidx.lifecycle.LifecycleOwner;

public interface RegistryOwner extends LifecycleOwner {
    e getRegistry();
}
