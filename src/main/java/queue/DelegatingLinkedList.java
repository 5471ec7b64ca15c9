/*
 * Only add(E), remove(Object) and poll are overridden. Other LinkedList methods such as addLast,
 * offer, get or size use this list's own storage rather than the wrapped list.
 */
package queue;

import java.util.LinkedList;

/**
 * add/remove 转发给原列表，poll 始终返回 null
 */
public class DelegatingLinkedList<E> extends LinkedList<E> {

    private LinkedList<E> mOriginLinkedList;

    public DelegatingLinkedList(LinkedList originLinkedList) {
        mOriginLinkedList = originLinkedList;
    }

    @Override
    public boolean add(E workFinisher) {
        return mOriginLinkedList.add(workFinisher);
    }

    @Override
    public boolean remove(Object workFinisher) {
        return mOriginLinkedList.remove(workFinisher);
    }

    @Override
    public E poll() {
        return null;
    }
}
