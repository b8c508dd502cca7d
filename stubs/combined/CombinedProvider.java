// Stand-in for Firebase In-App Messaging display's binding-wrapper factories (image, modal, banner,
// card; one class with a kind number). The display is not part of this build, so it makes no
// wrapper.
package combined;

import javax.inject.Provider;

public final class CombinedProvider implements Provider {
    public final Provider config;
    public final Provider inflater;
    public final Provider message;
    public final int kind;

    public CombinedProvider(Provider config, Provider inflater, Provider message, int kind) {
        this.config = config;
        this.inflater = inflater;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
