/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.algo.sorts;

import jdsl.core.api.Comparator;
import jdsl.core.api.Sequence;

/**
 * An in-place quicksort that takes the first element of each range as
 * its pivot.
 */
public class ArrayQuickSort {

    /**
     * Sorts a sequence.
     * @param s the sequence.
     * @param c the order.
     */
    public void sort(Sequence s, Comparator c) {
        Object[] a = new Object[s.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = s.atRank(i).element();
        }
        quickSort(a, c, 0, a.length-1);
        for (int i = 0; i < a.length; i++) {
            s.removeAtRank(i);
            s.insertAtRank(i, a[i]);
        }
    }

    protected void quickSort(Object[] a, Comparator c, int lo, int hi) {
        if (lo >= hi) {
            return;
        }
        Object pivot = a[lo];
        int i = lo+1;
        int j = hi;
        while (true) {
            while (i <= hi && c.isLessThanOrEqualTo(a[i], pivot)) {
                i++;
            }
            while (j >= i && c.isGreaterThanOrEqualTo(a[j], pivot)) {
                j--;
            }
            if (j < i) {
                break;
            }
            swap(a, i, j);
        }
        swap(a, lo, j);
        quickSort(a, c, lo, j-1);
        quickSort(a, c, j+1, hi);
    }

    protected void swap(Object[] a, int i, int j) {
        Object t = a[i];
        a[i] = a[j];
        a[j] = t;
    }
}
