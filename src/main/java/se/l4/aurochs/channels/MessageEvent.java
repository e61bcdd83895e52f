package se.l4.aurochs.channels;

/**
 * A message received, as handed to a listener.
 */
public interface MessageEvent<T>
{
	T getMessage();
}
