/*
 * Single-method callback taking a MessageEvent, so a lambda can implement it.
 */
package se.l4.aurochs.channels;

@FunctionalInterface
public interface MessageListener<T>
{
	void messageReceived(MessageEvent<T> event);
}
