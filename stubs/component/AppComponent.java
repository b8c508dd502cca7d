// Stand-in for Firebase In-App Messaging display's Dagger-generated component: the three sources
// of the inflater module and the four binding-wrapper providers that ComponentHandler fills.
package component;

import javax.inject.Provider;

public final class AppComponent {
    public Provider primarySource;
    public Provider secondarySource;
    public Provider directSource;
    public Provider kindZeroProvider;
    public Provider kindOneProvider;
    public Provider kindTwoProvider;
    public Provider kindThreeProvider;
}
