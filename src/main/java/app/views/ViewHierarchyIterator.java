package app.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ViewHierarchyIterator implements Iterator, KMappedMarker {
    public final ArrayList stack;
    public Iterator current;

    public ViewHierarchyIterator(Iterator walker) {
        this.stack = new ArrayList();
        this.current = walker;
    }

    @Override
    public final boolean hasNext() {
        return this.current.hasNext();
    }

    @Override
    public final Object next() {
        Object result = this.current.next();
        View view = (View) result;

        ViewGroup group = (view instanceof ViewGroup viewGroup) ? viewGroup : null;
        Iterator child = group != null ? ViewGroupKt.iterator(group) : null;

        ArrayList stack = this.stack;
        if (child != null && child.hasNext()) {
            stack.add(this.current);
            this.current = child;
        } else {
            // Climb back up to the nearest level that still has views left
            while (!this.current.hasNext() && !stack.isEmpty()) {
                Iterator parent = (Iterator) CollectionsKt.last(stack);
                if (!stack.isEmpty()) {
                    stack.remove(CollectionsKt.getLastIndex(stack));
                    this.current = parent;
                } else {
                    throw new NoSuchElementException("List is empty.");
                }
            }
        }

        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
