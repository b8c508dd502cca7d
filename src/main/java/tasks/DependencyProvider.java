/*
 * Acts as a javax.inject.Provider whose product is picked by kind and read from fields of the
 * owning NetworkTask: kind 0 yields owner.extra as a PropertyRecord, kind 1 yields owner.data as a
 * Message, and any other kind yields the layout inflater service of owner.context.
 */
package tasks;

import ClickAnimations.PropertyRecord;

import model.Message;

import android.app.Application;
import android.view.LayoutInflater;

public final class DependencyProvider implements javax.inject.Provider {
    public final int kind;
    public final NetworkTask owner;

    public DependencyProvider(NetworkTask networkTask, int i) {
        this.kind = i;
        this.owner = networkTask;
    }

    // Returns the dependency selected by kind; each one is checked to be non-null.
    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                PropertyRecord propertyRecord = (PropertyRecord) this.owner.extra;
                dagger.internal.Preconditions.checkNotNullFromProvides(propertyRecord);
                return propertyRecord;
            case 1:
                Message levelItem = (Message) this.owner.data;
                dagger.internal.Preconditions.checkNotNullFromProvides(levelItem);
                return levelItem;
            default:
                // Any kind other than 0 or 1 lands here, so owner.context must be an Application
                // or the cast throws ClassCastException.
                LayoutInflater layoutInflater = (LayoutInflater) ((Application) this.owner.context)
                        .getSystemService("layout_inflater");
                dagger.internal.Preconditions.checkNotNullFromProvides(layoutInflater);
                return layoutInflater;
        }
    }
}
