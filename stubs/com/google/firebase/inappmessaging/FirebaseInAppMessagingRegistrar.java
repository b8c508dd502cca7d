// Stand-in for Firebase In-App Messaging's component registrar. No in-app messaging instance is
// built here; the factory answers null.
package com.google.firebase.inappmessaging;

import container.FormData;

public class FirebaseInAppMessagingRegistrar {
    /** The component factory: builds the in-app messaging instance from the container. */
    public static Object a(FirebaseInAppMessagingRegistrar registrar, FormData container) {
        return null;
    }
}
