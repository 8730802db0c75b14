package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.c_2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm's RealmList (shrunk name): a plain list of model objects, or, when made over
 * a list column, the live list of the rows it links to.
 */
public class x0_2<E> extends AbstractList<E> {

    private final List<E> items;
    private final Class<E> modelClass;
    private final OsList osList;
    private final a_2 realm;

    public x0_2() {
        this.items = new ArrayList<>();
        this.modelClass = null;
        this.osList = null;
        this.realm = null;
    }

    /** A live list over the list column of a stored row. */
    public x0_2(Class<E> modelClass, OsList osList, a_2 realm) {
        this.items = null;
        this.modelClass = modelClass;
        this.osList = osList;
        this.realm = realm;
    }

    /** Whether the list is backed by the database. */
    public boolean j() {
        return osList != null;
    }

    @Override
    public E get(int index) {
        if (osList == null) {
            return items.get(index);
        }
        return (E) realm.q((Class) modelClass, osList.getKey(index), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        return osList == null ? items.size() : (int) osList.W();
    }

    @Override
    public E set(int index, E element) {
        if (osList == null) {
            return items.set(index, element);
        }
        E previous = get(index);
        osList.setKey(index, keyOf(element));
        return previous;
    }

    @Override
    public void add(int index, E element) {
        if (osList == null) {
            items.add(index, element);
        } else {
            osList.insertKey(index, keyOf(element));
        }
        modCount++;
    }

    @Override
    public E remove(int index) {
        if (osList == null) {
            modCount++;
            return items.remove(index);
        }
        E previous = get(index);
        osList.removeKey(index);
        modCount++;
        return previous;
    }

    @Override
    public void clear() {
        if (osList == null) {
            items.clear();
        } else {
            osList.I();
        }
        modCount++;
    }

    private long keyOf(E element) {
        if (!(element instanceof c_2)) {
            throw new IllegalArgumentException("Only managed objects can be added to a managed list.");
        }
        return ((c_2) element).H9().c.getObjectKey();
    }
}
