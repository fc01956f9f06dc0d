package com.quadeno.zing.common;

public interface IZComparator<T> {
	/**
	 * Compare o1 - o2
	 * 
	 * @param o1
	 * @param o2
	 * @return 1 if o1 > o2, -1 if o1 < o2, 0 if o1 == o2
	 */
	int compare(T o1, T o2);

	/**
	 * Separate from compare so an implementation can test equality without ordering.
	 */
	boolean equal(T o1, T o2);
}
