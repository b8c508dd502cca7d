// Stand-in for Firebase components' ComponentFactory (named InstanceFactory here): builds a
// component's instance from a container.
package components;

import container.FormData;

public interface InstanceFactory {
    Object create(FormData container);
}
