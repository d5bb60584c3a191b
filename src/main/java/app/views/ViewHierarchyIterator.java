package app.views;

import android.view.View;
import android.view.ViewGroup;

import collect.IndexUtils;
import collect.ListUtils;
import collect.ViewTreeWalker;
import markers.ViewSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ViewHierarchyIterator implements Iterator, ViewSource {
    public final ArrayList stack;
    public Iterator current;

    public ViewHierarchyIterator(ViewTreeWalker walker) {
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
        ViewTreeWalker child = group != null ? new ViewTreeWalker(1, group) : null;

        ArrayList stack = this.stack;
        if (child != null && child.hasNext()) {
            stack.add(this.current);
            this.current = child;
        } else {
            // Climb back up to the nearest level that still has views left
            while (!this.current.hasNext() && !stack.isEmpty()) {
                Iterator parent = (Iterator) ListUtils.last(stack);
                if (!stack.isEmpty()) {
                    stack.remove(IndexUtils.lastIndex(stack));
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
