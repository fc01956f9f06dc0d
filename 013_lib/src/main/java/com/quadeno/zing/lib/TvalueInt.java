/*
 * Declares an empty package-private class with no members.
 */
package com.quadeno.zing.lib;

class TvalueInt {
}
