/*
 * A List that forwards its List operations to a wrapped delegate list and carries DNS resolution
 * data alongside it. That data is an HttpDnsInfo built from the queried and fromHttpDns flags,
 * plus the list of resolved IPs. The extra data plays no part in equality or hashing: two
 * instances are equal when their delegate lists are equal, and the hash code is the delegate's.
 * The constructor stores the given lists without copying, so changes made through the wrapper land
 * in the passed list, and changes to that list show through the wrapper.
 */
package app.net.httpdns;

import com.kuaishou.aegon.httpdns.ResolvedIP;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import net.zalvetec.HttpDnsInfo;

/**
 * provide a List wrapper with httpDnsInfo
 *
 * @see ResolvedIP
 * @see net.zalvetec.HttpDnsInfo
 */
public class HttpDnsList<E> implements List<E>
{
    public HttpDnsInfo httpDnsInfo;
    public List<E> delegateList;
    public List<ResolvedIP> resolvedIps;

    /**
     * The two flags go straight into a new HttpDnsInfo. With a null delegateList, the forwarding
     * methods, equals and hashCode throw NullPointerException, while toString still works.
     */
    public HttpDnsList(boolean queried, boolean fromHttpDns, List<ResolvedIP> resolvedIPs, List<E> delegateList)
    {
        this.httpDnsInfo = new HttpDnsInfo(queried, fromHttpDns);
        this.delegateList = delegateList;
        this.resolvedIps = resolvedIPs;
    }

    @Override
    public boolean add(E object)
    {
        return delegateList.add(object);
    }

    @Override
    public void add(int location, E object)
    {
        delegateList.add(location, object);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection)
    {
        return delegateList.addAll(collection);
    }

    @Override
    public boolean addAll(int location, Collection<? extends E> collection)
    {
        return delegateList.addAll(location, collection);
    }

    @Override
    public void clear()
    {
        delegateList.clear();
    }

    @Override
    public boolean contains(Object object)
    {
        return delegateList.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection)
    {
        return delegateList.containsAll(collection);
    }

    @Override
    public boolean equals(Object o)
    {
        // Only another HttpDnsList can be equal. httpDnsInfo and resolvedIps are ignored, so two
        // wrappers over equal lists but with different resolved IPs compare equal.
        if (!(o instanceof HttpDnsList))
        {
            return false;
        }
        return this.delegateList.equals(((HttpDnsList) o).delegateList);
    }

    @Override
    public E get(int location)
    {
        return delegateList.get(location);
    }

    @Override
    public int hashCode()
    {
        // Hashes only the delegate list, which keeps it consistent with equals.
        return this.delegateList.hashCode();
    }

    @Override
    public int indexOf(Object object)
    {
        return delegateList.indexOf(object);
    }

    @Override
    public boolean isEmpty()
    {
        return delegateList.isEmpty();
    }

    @Override
    public Iterator<E> iterator()
    {
        // Iterators and subList views come straight from the delegate, so edits made through them
        // change the delegate directly.
        return delegateList.iterator();
    }

    @Override
    public int lastIndexOf(Object object)
    {
        return delegateList.lastIndexOf(object);
    }

    @Override
    public ListIterator<E> listIterator()
    {
        return delegateList.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int location)
    {
        return delegateList.listIterator(location);
    }

    @Override
    public E remove(int location)
    {
        return delegateList.remove(location);
    }

    @Override
    public boolean remove(Object object)
    {
        return delegateList.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection)
    {
        return delegateList.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection)
    {
        return delegateList.retainAll(collection);
    }

    @Override
    public E set(int location, E object)
    {
        return delegateList.set(location, object);
    }

    @Override
    public int size()
    {
        return delegateList.size();
    }

    @Override
    public List<E> subList(int start, int end)
    {
        return delegateList.subList(start, end);
    }

    @Override
    public Object[] toArray()
    {
        return delegateList.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array)
    {
        return delegateList.toArray(array);
    }

    @Override
    public String toString()
    {
        // Prints all three held values, including the DNS data that equals ignores.
        return "ListWithHttpDnsInfo{" +
                "httpDnsInfo=" + httpDnsInfo +
                ", list=" + delegateList +
                ", resolvedIPs=" + resolvedIps +
                '}';
    }
}
