package se.l4.aurochs.channels;

/**
 * Maps messages between a channel and its transform.
 */
public interface ChannelCodec<T, N>
{
	T encode(N message);

	N decode(T message);
}
