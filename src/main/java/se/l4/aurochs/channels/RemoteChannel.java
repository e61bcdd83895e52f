/*
 * Extends Channel without adding members, so it serves only as a separate type.
 */
package se.l4.aurochs.channels;

public interface RemoteChannel<T>
	extends Channel<T>
{

}
