/*
 * Holds a byte array with an offset and a size for a region of it; the package-private
 * constructors fill these three public fields.
 */
package com.quadeno.zing.jni.zcommonx;

public class BytArr {
	public byte[] array;
	public int offset;
	public int size;

	BytArr() {

	}

	BytArr(byte[] arr_) {
		this.array = arr_;
		this.offset = 0;
		this.size = this.array.length;
	}

	BytArr(byte[] arr_, int off_) {
		this.array = arr_;
		this.offset = off_;
		this.size = this.array.length;

		// Checked only with assertions enabled; size is the full array length, so a 10-byte array
		// at offset 4 gets size 10.
		assert(this.offset >= 0 && this.offset < this.size);
	}

	BytArr(byte[] arr_, int off_, int size_) {
		this.array = arr_;
		this.offset = off_;
		this.size = size_;

		assert(this.size >= 0 && this.offset >= 0 && this.offset < this.size);
	}
}
