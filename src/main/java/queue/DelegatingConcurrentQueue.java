/*
 * Only add, remove and poll are overridden. Other inherited methods such as offer, peek, size or
 * iteration act on this instance's own storage, not on the wrapped queue, so callers must use add
 * and remove to reach it.
 */
package queue;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * add/remove 转发给原队列，poll 始终返回 null
 */
public class DelegatingConcurrentQueue<E> extends ConcurrentLinkedQueue<E> {

    private ConcurrentLinkedQueue<E> mOriginWorkFinishers;

    public DelegatingConcurrentQueue(ConcurrentLinkedQueue<E> originWorkFinishers) {
        mOriginWorkFinishers = originWorkFinishers;
    }

    @Override
    public boolean add(E workFinisher) {
        return mOriginWorkFinishers.add(workFinisher);
    }

    @Override
    public boolean remove(Object workFinisher) {
        return mOriginWorkFinishers.remove(workFinisher);
    }

    @Override
    public E poll() {
        return null;
    }
}
