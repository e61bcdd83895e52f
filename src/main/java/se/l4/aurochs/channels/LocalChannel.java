/*
 * Delivers messages to listeners in this process and builds derived channels that filter, move
 * delivery onto an executor or map between types. A derived channel sends upward through its
 * parent after mapping with in, so each message reaches the root and comes back down through every
 * relay, including to the sending channel's own listeners.
 */
package se.l4.aurochs.channels;

import java.util.List;
import java.util.concurrent.*;
import java.util.function.*;

/**
 * A channel in this process; a derived one listens on its parent.
 */
public class LocalChannel<T>
	implements Channel<T>
{
	/**
	 * Copy-on-write, so delivery iterates a snapshot and listeners may be added or removed while a
	 * message is being handed out.
	 */
	private final List<MessageListener<T>> listeners = new CopyOnWriteArrayList<>();
	private Consumer<T> sender = this::deliver;
	private Runnable closer = listeners::clear;

	public LocalChannel()
	{
	}

	private <P> LocalChannel(Channel<P> parent, Predicate<P> filter, Executor executor, Function<T, P> in, Function<P, T> out)
	{
		// The filter runs on the parent's delivering thread; only the mapping with out and the
		// delivery move onto the executor.
		MessageListener<P> relay = e -> {
			if(filter.test(e.getMessage()))
			{
				executor.execute(() -> deliver(out.apply(e.getMessage())));
			}
		};
		parent.addMessageListener(relay);
		sender = message -> parent.send(in.apply(message));
		closer = () -> parent.removeMessageListener(relay);
	}

	private void deliver(T message)
	{
		listeners.forEach(listener -> listener.messageReceived(() -> message));
	}

	@Override
	public void addMessageListener(MessageListener<T> listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeMessageListener(MessageListener<T> listener)
	{
		listeners.remove(listener);
	}

	@Override
	public void send(T message)
	{
		sender.accept(message);
	}

	@Override
	public <O> Channel<O> filter(Class<O> type)
	{
		// Sending from the derived channel needs no check, since its messages go to the parent
		// unchanged.
		return new LocalChannel<>(this, type::isInstance, Runnable::run, m -> (T) m, type::cast);
	}

	@Override
	public Channel<T> filter(Predicate<T> filter)
	{
		return new LocalChannel<>(this, filter, Runnable::run, m -> m, m -> m);
	}

	@Override
	public Channel<T> on(Executor executor)
	{
		return new LocalChannel<>(this, m -> true, executor, m -> m, m -> m);
	}

	@Override
	public <N> Channel<N> transform(Function<N, T> in, Function<T, N> out)
	{
		return new LocalChannel<>(this, m -> true, Runnable::run, in, out);
	}

	@Override
	public <N> Channel<N> transform(ChannelCodec<T, N> codec)
	{
		return transform(codec::encode, codec::decode);
	}

	@Override
	public void close()
	{
		closer.run();
	}
}
