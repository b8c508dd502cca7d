package app.restore;

import C0.e;

import androidx.lifecycle.r_2;

/**
 * Kind 0 StateController casts its target to this type and calls h() on it.
 */
public interface RegistryOwner extends r_2 {
    e getRegistry();
}
