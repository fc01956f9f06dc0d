package com.quadeno.zing.common;

public interface IZComparator2<T1, T2> {
	/**
	 * Compare o1 - o2
	 * 
	 * @param o1
	 * @param o2
	 * @return 1 if o1 > o2, -1 if o1 < o2, 0 if o1 == o2
	 */
	int compare(T1 o1, T2 o2);

	/**
	 * Separate from compare so mixed types can be tested for equality without ordering.
	 */
	boolean equal(T1 o1, T2 o2);
}
